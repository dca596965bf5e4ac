/*
 * Runs one battle scene: it owns the party characters and the current enemy wave, forwards update
 * and draw calls to them, and shows floating damage numbers and effect animations from two
 * fixed-size ring buffers. The scene calls popEnemy to start a wave, then drives each turn through
 * turnStartChara, actChara, actEnemy, turnEndChara and changeActiveChara, and checks isNextTurn
 * and isGameOver between steps. Only the party member at charaIndex acts, is drawn and is
 * targeted; the other one can only be healed. Four maps cache loaded graphics per model key so
 * repeated enemies and effects reuse them, and clear releases what they hold.
 */
package jp.co.lanrotra.gamedungeonquest3.game;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest3.data.GameDataChara;
import jp.co.lanrotra.gamedungeonquest3.data.GameDataEquip;
import jp.co.lanrotra.gamedungeonquest3.data.GameDataSkill;
import jp.co.lanrotra.gamedungeonquest3.drawable.DrawableGameEnemyInfo;
import jp.co.lanrotra.gamedungeonquest3.scene.listener.SceneGameListener;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalCharaModel;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalEffectAction;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalEffectModel;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalEnemy;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest3.util.CalcUtil;
import jp.co.lanrotra.gamedungeonquest3.util.TextUtil;
import jp.brironor.contents.common.data.BitmapAnimationData;
import jp.brironor.contents.common.system.AppSystem;
import jp.brironor.contents.common.util.MyCalc;
import jp.brironor.contents.common.view.drawable.Drawable;
import jp.brironor.contents.common.view.drawable.DrawableAnimation;
import jp.brironor.contents.common.view.drawable.DrawableParts;
import jp.brironor.contents.common.view.drawable.DrawableText;
import jp.brironor.contents.common.view.drawable.listener.DrawableListener;
import jp.brironor.contents.common.view.drawable.motion.DrawableJumpMotion;
import jp.brironor.contents.common.view.drawable.motion.DrawableStayMotion;

/**
 * ゲームの管理クラス
 * 
 */
public class GameController
{
    private AppSystem mySystem;


    private GameIcon myIcon;
    private GameStatus myStatus;

    /**
     * Each cache maps a model key to a resource built once and reused; the getters and putters
     * near the end of the class read and fill them.
     */
    private HashMap<SignalCharaModel, BitmapAnimationData> actorsCache = null;
    private HashMap<SignalEnemy, DrawableParts> enemysCache = null;
    private HashMap<SignalImage, DrawableText> imageCache = null;
    private HashMap<SignalEffectModel, BitmapAnimationData> animationCache = null;

    /**
     * The party, in the same order as the status character list; index 0 or 1 is selected by
     * charaIndex.
     */
    private List<GameChara> pCharas;
    private GameCharaBuf pCharaBuf;
    /**
     * Enemies in creation order: actEnemy indexes, tap tests and win and overkill checks use this
     * list.
     */
    private List<GameEnemy> pEnemys;
    /**
     * The same enemy objects as pEnemys, sorted by popEnemy for update and draw order.
     */
    private List<GameEnemy> dEnemys;
    public static final PointF ENEMY_INFO_POS = new PointF(10, 320);
    /**
     * Info panel for the last tapped enemy, or null when no panel is shown; update and draw handle
     * it last, so it appears above everything else.
     */
    private DrawableParts dEnemyInfo;

    /**
     * Ring buffer of floating texts; imageIndex points at the slot to overwrite next.
     */
    private DrawableText[] pDrawableImages;
    /**
     * Ring buffer of effect animations, with a scale for each slot kept at the same index in
     * pDrawableAnimationScales.
     */
    private DrawableAnimation[] pDrawableAnimations;
    // 表示アニメーションの拡大率
    private float[] pDrawableAnimationScales;
    /** 表示する画像のインデックス（ダメージ表示などの画像。使いまわし） */
    private int imageIndex;
    /** 表示するアニメーションのインデックス（呪文アニメなど。使いまわし） */
    private int animationIndex;

    /** アクティブなキャラのインデックス */
    private int charaIndex;

    private SceneGameListener myListener;
    public static final PointF SCALE_ANIMATION_POS = new PointF(240, 440);




    /**
     * コンストラクタ
     * 
     * @param listener
     */
    public GameController(AppSystem system, GameIcon icon, GameStatus status, SceneGameListener listener)
    {
        mySystem = system;
        myIcon = icon;
        myStatus = status;
        myListener = listener;
        actorsCache = new HashMap<SignalCharaModel, BitmapAnimationData>();
        enemysCache = new HashMap<SignalEnemy, DrawableParts>();
        imageCache = new HashMap<SignalImage, DrawableText>();
        animationCache = new HashMap<SignalEffectModel, BitmapAnimationData>();

        pCharas = null;
        pEnemys = null;
        // With 24 text slots, the 25th damage digit replaces the first one, which then stops being
        // updated and drawn; the 6 animation slots wrap the same way.
        pDrawableImages = new DrawableText[24];
        pDrawableAnimations = new DrawableAnimation[6];
        pDrawableAnimationScales = new float[6];
        animationIndex = 0;
        imageIndex = 0;

        charaIndex = 0;

    	pCharas = new ArrayList<GameChara>();
    	pCharaBuf = new GameCharaBuf(myStatus);
    	// Characters and equipment are read from the listener's status object and paired by list
    	// position.
    	List<GameDataChara> charasSet = myListener.getStatus().getCharasSet();
        List<GameDataEquip> equipsSet = myListener.getStatus().getEquipsSet();

        // パーティキャラの生成
        for(int ii=0; ii<charasSet.size() && ii<equipsSet.size(); ii++) {
            // The loop stops at the shorter of the two lists, so a character without an equipment
            // entry is never created.
            GameChara chara = new GameChara(mySystem, myIcon, this, charasSet.get(ii), equipsSet.get(ii), pCharaBuf);
            chara.create();
            pCharas.add(chara);
        }
    }

    /**
     * バッファのクリア
     */
    public void clear()
    {
        // 各キャッシュのクリア
        if(actorsCache != null) {
            // Only the cached resources are cleared; the map entries stay, so a later get still
            // returns the same cleared object.
            for(BitmapAnimationData cache : actorsCache.values()) {
                cache.clear();
            }
        }
        if(enemysCache != null) {
            for(DrawableParts cache : enemysCache.values()) {
                cache.clear();
            }
        }
        if(animationCache != null) {
            for(BitmapAnimationData cache : animationCache.values()) {
                cache.clear();
            }
        }
        if(imageCache != null) {
            for(Drawable cache : imageCache.values()) {
                cache.clear();
            }
        }

        if(dEnemyInfo != null)
            dEnemyInfo.clear();
    }




    /**
     * 更新処理
     */
    public void update()
    {
        // パーティ・敵の更新処理
        if (pCharas != null)
        {
            // Every party member is updated, even though draw shows only the active one.
            for (GameChara chara : pCharas)
            {
                if (chara != null)
                {
                    chara.update();
                }
            }
        }
        if (dEnemys != null)
        {
            for (GameEnemy enemy : dEnemys)
            {
                if (enemy != null)
                {
                    enemy.update();
                }
            }
        }

        // Drawableの更新処理
        if (pDrawableAnimations != null)
        {
            // Empty slots stay null until the ring buffer first reaches them, hence the null
            // checks.
            for (DrawableAnimation animation : pDrawableAnimations)
            {
                if (animation != null)
                {
                    animation.update();
                }
            }
        }
        if (pDrawableImages != null)
        {
            for (Drawable image : pDrawableImages)
            {
                if (image != null)
                {
                    image.update();
                }
            }
        }

        if (dEnemyInfo != null)
        {
            dEnemyInfo.update();
        }
    }

    /**
     * Canvasへの描画処理
     * @param canvas Canvas
     */
    public void draw(Canvas canvas)
    {
        // パーティ・敵の描画処理
        if (pCharas != null && pCharas.get(charaIndex) != null)
        {
        	// Only the active character is drawn; the other party member is off screen until
        	// changeActiveChara switches to it.
        	pCharas.get(charaIndex).draw(canvas);
        }
        if (dEnemys != null)
        {
            // dEnemys is sorted by y, so enemies lower on screen are drawn later and overlap the
            // ones behind them.
            for(GameEnemy enemy : dEnemys) {
                if (enemy != null)
                {
                    enemy.draw(canvas);
                }
            }
        }

        // Drawableの描画処理
        if (pDrawableAnimations != null && pDrawableAnimationScales != null)
        {
            for (int ii = 0; ii < pDrawableAnimations.length && ii < pDrawableAnimationScales.length; ii++)
            {
                if (pDrawableAnimations[ii] != null)
                {
                	// Effects larger than 1.0 are scaled around SCALE_ANIMATION_POS, which is also
                	// the point showAnimation places them at, so they grow from the screen centre
                	// point instead of drifting; save and restore keep the scale from reaching
                	// later draws.
                	if(pDrawableAnimationScales[ii] > 1.0f) {
                		canvas.save();
                		canvas.scale(pDrawableAnimationScales[ii], pDrawableAnimationScales[ii], SCALE_ANIMATION_POS.x, SCALE_ANIMATION_POS.y);
                	}

                    pDrawableAnimations[ii].draw(canvas);

                	if(pDrawableAnimationScales[ii] > 1.0f) {
                		canvas.restore();
                	}
                }
            }
        }

        if (pDrawableImages != null)
        {
            for (Drawable image : pDrawableImages)
            {
                if (image != null)
                {
                    image.draw(canvas);
                }
            }
        }

        if (dEnemyInfo != null)
        {
            dEnemyInfo.draw(canvas);
        }
    }

    /**
     * ダメージの表示
     * @param position 表示位置
     * @param actionDamage 表示するダメージの情報
     */
    public void showDamage(PointF position, GameActionDamage actionDamage)
    {
    	// Splits the damage into its last digit and the rest, and Math.abs drops the sign, so a
    	// heal (negative damage) shows the same digits: -345 gives 5 and 34, because Java's % and
    	// / keep the sign of the dividend.
    	showDamage(position, 0, Math.abs((actionDamage.damage % 10)), Math.abs((actionDamage.damage / 10)), actionDamage.size, actionDamage.color, actionDamage.delay);
    }

    public void showDamage(PointF position, String str, int color) {
    	// Defaults for free text: size 20, jump power -2, no sideways move, no offset and no
    	// delay.
    	showDamage(position, 0, str, 20, color, 0, -2, 0);
    }
    public void showDamage(PointF position, String str, int size, int color, float jumpPower, float jumpMove) {
    	showDamage(position, 0, str, size, color, 0, jumpPower, jumpMove);
    }

    /**
     * ダメージの表示（内部処理）
     * @param position 表示位置
     */
    private void showDamage(PointF position, int offset, long value, long value_next, int size, int color, int delay)
    {
        // Draws one digit at the current offset, then recurses on the remaining digits one slot
        // further left: 345 draws "5" at offset 0, then "4" at 1, then "3" at 2, and stops when
        // value_next reaches 0; a damage of 0 still draws a single "0".
        showDamage(position, offset, String.format("%d", value), size, color, delay);

        if(value_next > 0) {
            showDamage(position, offset + 1, value_next % 10, value_next / 10, size, color, delay);
        }
    }

    private void showDamage(PointF position, int offset, String val_str, int size, int color, int delay)
    {
    	showDamage(position, offset, val_str, size, color, delay, -2, 0);
    }

    /**
     * ダメージの表示（内部処理）
     * @param position 表示位置
     */
    private void showDamage(PointF position, int offset, String val_str, int size, int color, int delay, float jumpPower, float jumpMove)
    {
        // Each call builds a new text drawable sized size by size and stores it in the next ring
        // slot.
        final DrawableText pDamage = TextUtil.generate(new RectF(0, 0, size, size), mySystem);
        // 表示位置の設定
        pDamage.P(MyCalc.addX(position, -offset * size)); // 重なり回避用
        pDamage.setText(val_str);
        pDamage.setTextAlign(1, 1);
        pDamage.setTextSize(size);
        pDamage.setTextColor(color);
        // The last motion argument is (offset + delay) * 2, so with delay 1 the digits at offsets
        // 0, 1 and 2 get 2, 4 and 6.
        pDamage.setMotion(new DrawableJumpMotion(pDamage.P(), MyCalc.addX(pDamage.P(), jumpMove), jumpPower, (offset + delay) * 2));
        pDamage.setListener(new DrawableListener()
        {
            @Override
            public void onMotionEnd()
            {
                // 透過率を直接設定
                pDamage.setAlpha(255);
            }
        });

        pDrawableImages[imageIndex] = pDamage;
        // インデックスを進めておく
        imageIndex = (imageIndex + 1) % pDrawableImages.length;
    }

    /**
     * アニメーション画像の表示
     * @param position 表示位置
     * @param animation
     */
    public void showAnimation(PointF position, SignalEffectModel animation)
    {
        if (position != null && animation != null)
        {
        	PointF affectPos;
        	// Enlarged effects ignore the target position and are placed at the fixed scaling
        	// point used by draw.
        	if(animation.Scale() > 1.0f)
        		affectPos = SCALE_ANIMATION_POS;
        	else
        		affectPos = position;

            // アニメーションの設定
            BitmapAnimationData pAnimationData = getAnimationCache(animation);
            // When pAnimationData is null, the drawable is given no cached frames; its own data is
            // read back below and stored in the cache.
            final DrawableAnimation pAnimation = new DrawableAnimation(affectPos, new DrawableStayMotion(), animation,
                    SignalEffectAction.NORMAL, SignalEffectAction.values(), pAnimationData, mySystem);

            pDrawableAnimations[animationIndex] = pAnimation;
            // The scale is saved in the same slot as the animation, so draw can tell which entries
            // need enlarging.
            pDrawableAnimationScales[animationIndex] = animation.Scale();

            // インデックスを進めておく
            animationIndex = (animationIndex + 1) % pDrawableAnimations.length;

            if (pAnimationData == null)
            {
                // BitmapAnimationDataの生成
                pAnimationData = pAnimation.getBitmapAnimationData();
                // The first showing of an effect fills the cache; later showings of the same model
                // reuse those frames.
                putAnimationCache(animation, pAnimationData);
            }
        }
    }

    /**
     * キャラへのアクセス
     * @return
     */
    public int getCharaTurnRecoverAp() {
    	return pCharas.get(charaIndex).getTurnRecoverAp();
    }

    /**
     * スキルAP減少値を得る
     * @param src
     * @return
     */
    public int getCharaExecSkillAp(int src) {
    	return pCharas.get(charaIndex).getExecSkillAp(src);
    }

    /**
     * disactiveキャラを得る
     * @return
     */
    public GameChara getDisactiveChara() {
    	// Assumes a party of two: the inactive index is the other of 0 and 1, and a one-member
    	// party returns null.
    	int disactiveCharaIndex = (charaIndex + 1) % 2;
    	return pCharas.size() <= disactiveCharaIndex ? null : pCharas.get(disactiveCharaIndex);
    }

    /**
     * disactiveキャラを回復する
     * @param actionHeal
     */
    public void healDisactiveChara(GameActionDamage actionHeal) {
    	GameChara disactiveChara = getDisactiveChara();
    	if(disactiveChara != null) {
	    	// Healing goes through dmg with a GameActionDamage; recoverCharas passes a negative
	    	// amount for this.
	    	disactiveChara.dmg(actionHeal, null);
	    	// The listener is told so it can refresh what it shows for the character swap.
	    	myListener.refreshChangeChara();
    	}
    }


    /**
     * 死亡判定
     * @return
     */
    public boolean isGameOver() {
    	for(GameChara pChara : pCharas) {
	        // Any single member at zero vitality or below ends the game, even if the other is
	        // alive; an empty party never does.
	        if (pChara.getVitCr() <= 0) return true;
    	}
    	return false;
    }

    /**
     * 敵が全滅したか判定
     * @return
     */
    public boolean isNextTurn() {
    	boolean isNextTurn = true;
    	// Requires popEnemy to have run; with an empty wave this returns true at once.
    	for(GameEnemy pEnemy : pEnemys) {
    		if(pEnemy.getVitCr() > 0) {
    			isNextTurn = false;
    			break;
    		}
    	}
    	return isNextTurn;
    }

    /**
     * オーバーキルの数 / 敵の数
     * @return
     */
    public float getOverKillValue() {
    	float overKillNum = 0.0f;
    	for(GameEnemy pEnemy : pEnemys) {
    		if(pEnemy.getOverKill()) {
    			++overKillNum;
    		}
    	}
    	// For example, 2 overkills among 4 enemies give 0.5; an empty wave gives 0 / 0, which is
    	// NaN in float arithmetic.
    	return overKillNum / (float)pEnemys.size();
    }

    /**
     * 全キャラがパーフェクトなら1、そうでなければ0
     * @return
     */
    public float getPerfectValue() {
    	// An empty party counts as perfect and returns 1.
    	for(GameChara pChara : pCharas) {
    		if(!pChara.getPerfect()) return 0.0f;
    	}
    	return 1.0f;
    }

    public boolean tapToShowEnemyInfo(PointF point) {
    	// Hits are tested in creation order and the first enemy hit wins; the old panel is cleared
    	// before it is replaced.
    	for(GameEnemy pEnemy : pEnemys) {
    		if(pEnemy.isTap(point)) {
    			if (dEnemyInfo != null)
    	        {
    				dEnemyInfo.clear();
    	        }
    	        dEnemyInfo = DrawableGameEnemyInfo.generateInfo(pEnemy, mySystem);
    	        dEnemyInfo.P(ENEMY_INFO_POS);
    			return true;
    		}
    	}
    	return false;
    }
    /**
     * Returns true only when a panel was actually shown, which tells the caller the tap was
     * consumed.
     */
    public boolean tapToHideEnemyInfo() {
    	boolean returnValue = false;
		if (dEnemyInfo != null)
        {
			dEnemyInfo.clear();
			dEnemyInfo = null;
			returnValue = true;
        }
		return returnValue;
    }

    /**
     * 敵の出現
     */
    public void popEnemy(GameQuest gQuest, int turn) {
    	// Each call replaces both lists, so the previous wave is dropped entirely.
    	pEnemys = new ArrayList<GameEnemy>();
    	dEnemys = new ArrayList<GameEnemy>();
        // 敵の読み込み
    	if(gQuest.getInfo().EnemyTurn == turn && gQuest.getInfo().Boss != null) {
	    	for(int ii=0; ii<gQuest.getInfo().Boss.size(); ++ii) {
	    		GameQuest.EnemyInfo enemyInfo = gQuest.getInfo().Boss.get(ii);
	
	        	// Bosses are built at scale 1.5; pEnemys.size() gives each enemy its creation
	        	// index and ii / 2 pairs them as 0, 0, 1, 1, 2, 2.
	        	GameEnemy enemy = new GameEnemy(mySystem, myIcon, this, enemyInfo.Signal, enemyInfo.Level, pEnemys.size(), 1.5f, ii / 2);
	        	enemy.create();
	        	pEnemys.add(enemy);
	            dEnemys.add(enemy);
	    	}
    	}
    	else {
    		int enemyNum = gQuest.getInfo().EnemyNum;
    		// On hard quests a wave under six enemies gets one extra enemy when CalcUtil.RndIs(25)
    		// is true, so 6 is the upper limit for this bonus.
    		if(gQuest.getHard() && enemyNum < 6) {
    			if(CalcUtil.RndIs(25)) {
    				++enemyNum;
    			}
    		}
	    	for(int ii=0; ii<enemyNum; ++ii) {
	    		// Each slot picks a random entry from the quest's enemy list, so the same type can
	    		// appear more than once.
	    		GameQuest.EnemyInfo enemyInfo = gQuest.getInfo().Enemys.get(CalcUtil.RndInt(gQuest.getInfo().Enemys.size()));
	
	        	GameEnemy enemy = new GameEnemy(mySystem, myIcon, this, enemyInfo.Signal, enemyInfo.Level, pEnemys.size(), 1.0f, ii / 2);
	        	enemy.create();
	        	pEnemys.add(enemy);
	            dEnemys.add(enemy);
	    	}
    	}

        Collections.sort(dEnemys, new Comparator<GameEnemy>() {
            @Override
            public int compare(GameEnemy lhs, GameEnemy rhs)
            {
                int ii = 0;
                // Sorts by y ascending, and for equal y by x descending, so the left one of a
                // same-row pair is drawn last.
                if(ii == 0) ii = lhs.y() - rhs.y();
                if(ii == 0) ii = rhs.x() - lhs.x();
                return ii;
            }
        });
    }

    /**
     * パーティの行動
     */
    public void actChara(GameDataSkill actionSkill, DrawableListener listener) {
    	// Ending the motion at once still runs the caller's continuation when there is no party or
    	// no wave.
    	if(pCharas == null || pEnemys == null) {
    		listener.onMotionEnd();
    		return;
    	}
    	pCharas.get(charaIndex).act(pEnemys, actionSkill, listener);
    }

    /**
     * 敵の行動指定
     * @return
     */
    public boolean actEnemy(int enemyIndex, DrawableListener listener) {
    	// enemyIndex follows pEnemys creation order; false past the end lets the caller stop
    	// cycling through the enemies.
    	if(pCharas != null && pEnemys != null && enemyIndex < pEnemys.size()) {
    		// Every enemy attacks only the active character.
    		pEnemys.get(enemyIndex).act(pCharas.get(charaIndex), listener);
    		return true;
    	}
    	return false;
    }

    /**
     * ターン開始時のキャラ処理
     */
    public void turnStartChara() {
    	pCharas.get(charaIndex).turnStart();
    }

    /**
     * ターン終了時のキャラ処理
     */
    public void turnEndChara() {
    	pCharas.get(charaIndex).turnEnd();
    }

    /**
     * キャラの状態をactiveにする
     */
    public void changeActiveChara() {
    	// Toggles between 0 and 1, so this needs a second party member at index 1.
    	charaIndex = (charaIndex + 1) % 2;
    	pCharas.get(charaIndex).changeActive();
    }

    /**
     * キャラの回復
     */
    public void recoverCharas() {
        pCharas.get(charaIndex).dmg(new GameActionDamage(-pCharas.get(charaIndex).getVitMx(), SignalEffectModel.E_HEAL, SignalAudioSound.SE_E_HEAL), null);
        // Negative damage equal to the maximum vitality is used as a full heal, for both the
        // active and the other chara, when there is one.
        GameChara disactiveChara = getDisactiveChara();
        // The active character is healed directly without a refresh, while the other one goes
        // through healDisactiveChara, which also notifies the listener.
        if(disactiveChara != null) {
            healDisactiveChara(new GameActionDamage(-disactiveChara.getVitMx(), SignalEffectModel.E_HEAL, SignalAudioSound.SE_E_HEAL));
        }
    }

    /**
     * SPの処理
     * @param point タップ位置
     * @return スキル
     */
    public GameDataSkill execSp(PointF point) {
    	// Resolves the tap through the active character; what it returns is decided by GameChara.
    	return pCharas.get(charaIndex).execSp(point);
    }



    // キャッシュへの登録・取得メソッド
    public BitmapAnimationData getActorCache(SignalCharaModel model) {
        // Returns null both when the map is missing and when nothing is stored for the key, so
        // callers build the resource and put it back.
        return actorsCache == null ? null : actorsCache.get(model);
    }
    public DrawableParts getEnemyCache(SignalEnemy model) {
        return enemysCache == null ? null : enemysCache.get(model);
    }
    public DrawableText getImageCache(SignalImage image) {
        return imageCache == null ? null : imageCache.get(image);
    }
    public BitmapAnimationData getAnimationCache(SignalEffectModel model) {
        return animationCache == null ? null : animationCache.get(model);
    }
    public void putActorCache(SignalCharaModel model, BitmapAnimationData cache) {
        // A second put for the same key replaces the earlier entry without clearing it.
        if(actorsCache != null)
            actorsCache.put(model, cache);
    }
    public void putEnemyCache(SignalEnemy model, DrawableParts cache) {
        if(enemysCache != null)
            enemysCache.put(model, cache);
    }
    public void putImageCache(SignalImage image, DrawableText cache) {
        if(imageCache != null)
            imageCache.put(image, cache);
    }
    public void putAnimationCache(SignalEffectModel model, BitmapAnimationData cache) {
        if(animationCache != null)
            animationCache.put(model, cache);
    }
}
