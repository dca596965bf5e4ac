/*
 * Base for battle characters. It tracks maximum, current and displayed HP, applies damage and
 * healing through dmg, and owns two fixed arrays of buff slots. Subclasses supply screen positions
 * and reaction playback. dmg passes a skill action to setBuf, which activates the first slot of
 * the matching kind. actAtkBuf and actDefBuf tick the active slots, feed pain, suck, poison and
 * heal back through dmg, and count each slot down. updateHp eases the displayed HP toward the
 * current HP, and updateBuf positions the icons before drawBuf draws them.
 */
package jp.co.lanrotra.gamedungeonquest3.game;

import android.graphics.Canvas;
import android.graphics.PointF;

import jp.co.lanrotra.gamedungeonquest3.drawable.effect.DrawableProgressLongBarEffect;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalCharaAction;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest3.util.ColorUtil;
import jp.brironor.contents.common.system.AppSystem;
import jp.brironor.contents.common.util.MyCalc;
import jp.brironor.contents.common.view.drawable.listener.DrawableListener;

public abstract class GameActor {

    // 共有
    protected AppSystem mySystem = null;
    private GameIcon myIcon = null;
    protected GameController myCtr = null;

    // キャラクター要素
    protected long myVitMx = 0;                     // 最大ＨＰ
    protected long myVitCr = 0;                     // 現在ＨＰ
    /**
     * Displayed HP lags behind myVitCr and is moved toward it step by step by updateHp.
     */
    protected long myVitVw = 0;                     // 表示ＨＰ
    
    /**
     * Damage above twice the maximum HP counts as overkill: with a maximum of 100, 201 qualifies
     * and 200 does not.
     */
    private final long OVER_KILL_RATIO = 2;
    
    protected boolean overKill = false;
    /**
     * Any positive damage sets this, and nothing in this class clears it, so one hit rules out
     * PERFECT for the rest of this actor's life.
     */
    protected boolean notPerfect = false;    //パーフェクトの判断

    // HP エフェクト
    protected DrawableProgressLongBarEffect pDrawableHpEffect = null;

    // 攻撃補助
    protected final GameActionBuf[] AtkBufs = new GameActionBuf[]{
            new GameActionBuf(SignalMaterial.SP_BUF_STR),       // 力アップ
            new GameActionBuf(SignalMaterial.SP_BUF_DEX),       // 技アップ
            new GameActionBuf(SignalMaterial.SP_BUF_MGC),       // 魔法アップ
            new GameActionBuf(SignalMaterial.SP_BUF_DMG),       // ダメージアップ
            new GameActionBuf(SignalMaterial.SP_BUF_PAIN),      // 痛覚（攻撃後にダメージ）
            new GameActionBuf(SignalMaterial.SP_BUF_SUCK),      // 生命（攻撃後に回復）
            new GameActionBuf(SignalMaterial.SP_BUF_RYU),       // 流（力＋技アップ）
    };

    // 防御補助（バフ）
    protected final GameActionBuf[] DefBufs = new GameActionBuf[]{
            new GameActionBuf(SignalMaterial.SP_BUF_POISON),    // 毒
            new GameActionBuf(SignalMaterial.SP_BUF_HEAL),      // 回復
            new GameActionBuf(SignalMaterial.SP_BUF_ATKDOWN),   // 腕力ダウン
            new GameActionBuf(SignalMaterial.SP_BUF_DEFDOWN),   // 防御ダウン
            new GameActionBuf(SignalMaterial.SP_BUF_MDFDOWN),   // 魔防ダウン
            new GameActionBuf(SignalMaterial.SP_BUF_STAN),      // 気絶
            new GameActionBuf(SignalMaterial.SP_BUF_DEFUP),     // 防御力アップ
            new GameActionBuf(SignalMaterial.SP_BUF_DODGE),     // ジャスト回避
            new GameActionBuf(SignalMaterial.SP_BUF_LIFE),      // 持続回復
            new GameActionBuf(SignalMaterial.SP_BUF_SPIKE),     // スパイク
    };

    /**
     * コンストラクタ
     */
    public GameActor(AppSystem system, GameIcon icon, GameController ctr) {
        mySystem = system;
        myIcon = icon;
        myCtr = ctr;
    }

    /**
     * 基準位置を取得
     */
    public abstract PointF getInitPos();

    /**
     * ダメージ位置を取得
     */
    public abstract PointF getDamagePos();

    /**
     * アニメーション位置を取得
     */
    public abstract PointF getAnimationPos();

    /**
     * バフアイコン位置を取得
     */
    public abstract PointF getBufPos();

    /**
     * 自身のキャラ部位置を取得
     */
    public abstract PointF getDrawablePos();

    /**
     * リアクション再生
     */
    public abstract void rac(SignalCharaAction action, DrawableListener listener);

    /**
     * getter ： 最大ＶＩＴ
     */
    public long getVitMx() {
        return myVitMx;
    }

    /**
     * getter ： 現在ＶＩＴ
     */
    public long getVitCr() {
        return myVitCr;
    }

    /**
     * getter ： VPR
     */
    public long getVitPr(float per) {
        // Fraction of maximum HP, truncated; for example, a maximum of 250 with per 0.2 gives 50.
        return (long) (myVitMx * per);
    }

    /**
     * getter ： VPR float
     */
    public float getVitPr() {
        return (float) myVitCr / (float) myVitMx;
    }

    /**
     * オーバーキルフラグ
     */
    public boolean getOverKill() {
        return overKill;
    }

    /**
     * PERFECTフラグ
     */
    public boolean getPerfect() {
        return !notPerfect;
    }

    /**
     * HP表示更新
     */
    protected boolean updateHp() {
        // Each call closes a quarter of the gap, moving at least 1 and never overshooting. With
        // current 100 and displayed 180, the shown value goes 160, 145, and so on. Returns true
        // while still moving, and false once the values match or when there is no HP bar.
        boolean isActive = false;
        if (pDrawableHpEffect != null) {
            if (myVitCr > myVitVw) {
                myVitVw = Math.min(myVitCr, myVitVw + Math.max(1, (myVitCr - myVitVw) / 4L));
                pDrawableHpEffect.setValue(myVitVw);
                isActive = true;
            } else if (myVitCr < myVitVw) {
                myVitVw = Math.max(myVitCr, myVitVw - Math.max(1, (myVitVw - myVitCr) / 4L));
                pDrawableHpEffect.setValue(myVitVw);
                isActive = true;
            }
        }
        return isActive;
    }

    /**
     * アクション処理 ： ダメージ
     */
    protected void dmg(GameActionDamage action, GameAction skillAction) {
        // Checked before the HP change, against maximum HP rather than current HP.
        overKill = action.damage > myVitMx * OVER_KILL_RATIO;
        if (overKill) {
            myCtr.showDamage(getDamagePos(), "OVER KILL", 14, ColorUtil.YAMABUKI, -3.0f, -24.0f);
        }
        // Heals arrive as negative damage, so they never spoil PERFECT.
        if (action.damage > 0) notPerfect = true;   //ダメージでPERFECT不可

        myCtr.showDamage(getDamagePos(), action);
        myCtr.showAnimation(getAnimationPos(), action.effect);
        mySystem.audio().playSound(action.sound);

        // The buff is set before HP changes, and only for skill hits; tick damage from buffs
        // passes null, so it cannot chain further buffs.
        if (skillAction != null) setBuf(skillAction);

        // Clamped to 0..max, so a heal cannot exceed the maximum: with max 100 and current 90, a
        // heal of -30 gives 100.
        myVitCr = Math.min(myVitMx, Math.max(0, myVitCr - action.damage));
    }

    /**
     * アクション処理 ： バフ設定
     */
    protected void setBuf(GameAction action) {
        // 攻撃補助かどうか
        for (GameActionBuf Buf : AtkBufs) {
            // Returns at the first matching slot, so attack slots are checked before defence slots
            // and at most one slot activates per action.
            if (Buf.isSet(action)) {
                Buf.setActive(action);
                myCtr.showAnimation(getAnimationPos(), Buf.effect);
                mySystem.audio().playSound(Buf.sound);
                return;
            }
        }

        // 防御補助かどうか
        for (GameActionBuf Buf : DefBufs) {
            if (Buf.isSet(action)) {
                Buf.setActive(action);
                myCtr.showAnimation(getAnimationPos(), Buf.effect);
                mySystem.audio().playSound(Buf.sound);
                return;
            }
        }
    }

    /**
     * アクション処理前 ： バフ効果値分ダメージ
     */
    protected void actAtkBuf() {
        // 攻撃補助
        for (GameActionBuf Buf : AtkBufs) {
            // Pain costs a fixed 20% of maximum HP whatever painVal is (500 max gives 100); suck
            // heals by suckVal as negative damage. Each active slot then loses one tick.
            if (Buf.isActive()) {
                // 痛覚
                if (Buf.painVal > 0) {
                    dmg(new GameActionDamage(getVitPr(0.2f), Buf.acteffect, Buf.actsound), null);
                }
                // 生命
                if (Buf.suckVal > 0) {
                    dmg(new GameActionDamage(-Buf.suckVal, Buf.acteffect, Buf.actsound), null);
                }

                // バフ残りカウント減算
                Buf.countDown();
            }
        }
    }

    /**
     * アクション処理前 ： 防御バフ効果値分ダメージ
     */
    protected void actDefBuf(final DrawableListener listener) {
        // Stays null unless a poison tick happens, in which case the reaction becomes DMG.
        SignalCharaAction charaAction = null;
        for (GameActionBuf Buf : DefBufs) {
            if (Buf.isActive()) {
                // 毒
                if (Buf.poisonVal > 0) {
                    charaAction = SignalCharaAction.DMG;
                    GameActionDamage adata = new GameActionDamage(Buf.poisonVal, Buf.acteffect, Buf.actsound);
                    dmg(adata, null);
                }
                // 回復
                if (Buf.healVal > 0) {
                    GameActionDamage adata = new GameActionDamage(-Buf.healVal, Buf.acteffect, Buf.actsound);
                    dmg(adata, null);
                    // The same heal data is also handed to the controller after healing this
                    // actor.
                    myCtr.healDisactiveChara(adata);
                }

                // バフ残りカウント減算
                Buf.countDown();
            }
        }

        // Runs once after all slots have ticked, even when none were active, so the listener is
        // always passed on.
        rac(charaAction, listener);
    }

    /**
     * アイコン表示更新
     */
    protected void updateBuf() {
        // The row starts 6 px left of the buff position per active slot, and icons are spaced 24
        // px apart with attack icons first. For three active slots they sit at x −18, +6 and +30.
        float cnt = 0;
        
        for (GameActionBuf buf : AtkBufs) if (buf.isActive()) cnt++;
        for (GameActionBuf buf : DefBufs) if (buf.isActive()) cnt++;

        PointF p = MyCalc.addX(getBufPos(), -(12.0f * (cnt / 2.0f)));

        for (GameActionBuf buf : AtkBufs) {
            if (buf.isActive()) {
                buf.updateDrawable(p, myIcon, mySystem);
                p = MyCalc.addX(p, 24.0f);
            }
        }

        for (GameActionBuf buf : DefBufs) {
            if (buf.isActive()) {
                buf.updateDrawable(p, myIcon, mySystem);
                p = MyCalc.addX(p, 24.0f);
            }
        }
    }

    /**
     * アイコン表示
     */
    protected void drawBuf(Canvas c) {
        // Icons are hidden once current HP reaches zero.
        if (myVitCr > 0) {
            for (GameActionBuf buf : AtkBufs) if (buf.isActive()) buf.drawDrawable(c);
            for (GameActionBuf buf : DefBufs) if (buf.isActive()) buf.drawDrawable(c);
        }
    }

    /**
     * チェック ： 両者が同じスペシャル
     */
    protected boolean SP_IS(SignalMaterial model, SignalMaterial skill) {
        // Compares material ids and returns false if either side is null.
        return model != null && skill != null && model.Id() == skill.Id();
    }

    /**
     * チェック ： 気絶してるか
     */
    protected boolean BUF_STAN() {
        // cntStan stays 3 once set, so the slot's cnt alone decides when the stun ends.
        for (GameActionBuf buf : DefBufs) {
            if (buf.isActive() && buf.cntStan > 0) return true;
        }

        return false;
    }
}
