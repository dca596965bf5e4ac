/*
 * Runs the player character in battle. The constructor sets max HP, an empty 100-point SP gauge
 * and per-turn AP recovery from the model, level and equipment. create() then builds the sprite,
 * the HP and SP bars and the full-gauge effect, and must run before turnStart, turnEnd, execSp,
 * act or rac use them. Each frame, update() eases the shown HP and SP toward their current values
 * and draw() renders them. An attack plays the skill's motions one animation at a time, then
 * charges SP, while incoming hits pass spike, dodge and defense buffers first.
 */
package jp.co.lanrotra.gamedungeonquest3.game;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

import jp.co.lanrotra.gamedungeonquest3.data.GameDataChara;
import jp.co.lanrotra.gamedungeonquest3.data.GameDataEquip;
import jp.co.lanrotra.gamedungeonquest3.data.GameDataSkill;
import jp.co.lanrotra.gamedungeonquest3.drawable.effect.DrawableProgressLongBarEffect;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalCharaAction;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalCharaModel;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalEffectActionLoop;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalEffectModel;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest3.util.CalcUtil;
import jp.co.lanrotra.gamedungeonquest3.util.ColorUtil;
import jp.co.lanrotra.gamedungeonquest3.util.GameUtil;
import jp.brironor.contents.common.data.BitmapAnimationData;
import jp.brironor.contents.common.system.AppSystem;
import jp.brironor.contents.common.util.MyCalc;
import jp.brironor.contents.common.view.drawable.DrawableAnimation;
import jp.brironor.contents.common.view.drawable.DrawableParts;
import jp.brironor.contents.common.view.drawable.listener.DrawableAnimationListener;
import jp.brironor.contents.common.view.drawable.listener.DrawableListener;
import jp.brironor.contents.common.view.drawable.motion.DrawableStayMotion;

/* スレッド描画処理 主人公 */
public class GameChara extends GameActor {
    // 初期位置
    private final PointF INIT_POS            = new PointF(360.0f, 380.0f);

    //データ事項 エンティティ関連
    private GameDataChara myDataChara        = null;                            //キャラ
    private GameDataEquip myDataEquip        = null;                            //装備品
    /**
     * Looked up once from the character's signal id; it supplies Vit, the SP skill, the animation
     * cache key and the key for material lookups in myCharaBuf.
     */
    private SignalCharaModel myModel         = null;                            //図鑑モデル

    //データ事項 行動関連
    private int mySpMx  = 0;                                                    //MxSP
    /**
     * Current SP, raised by chargeSp and reset to 0 by execSp; mySpVw is the shown value, which
     * updateSp moves toward it a step per frame.
     */
    private int mySpCr = 0;                                                     //CuSP
    private int mySpVw = 0;                                                     //VwSP
    /**
     * Owned materials of every character, shared with the action buffers and each GameAction;
     * BUF_DODGE reads it to pick its dodge roll.
     */
    private GameCharaBuf myCharaBuf = null;                                     //全キャラの所持SP
    /**
     * Fixed at construction from the equipment, so a later equipment change does not alter it.
     */
    private int myTurnRecoverAp = 0;                                            //APターン回復量

    //描画系
    private DrawableAnimation pAnimation       = null;                          //アニメーション描画担当
    private DrawableParts pDrawableHp          = null;                          //HP描画担当
    private DrawableParts pDrawableSp          = null;                          //SP描画担当
    private DrawableAnimation pAnimationSpFull = null;                          //SP最大の時の描画担当
    /**
     * The SP bar's effect; updateSp writes mySpVw into it, so the bar shows the eased value rather
     * than mySpCr.
     */
    protected DrawableProgressLongBarEffect pDrawableSpEffect = null;       	//SPエフェクト描画担当

    // コンストラクタ
    public GameChara(AppSystem as, GameIcon icon, GameController ctr, GameDataChara base, GameDataEquip equip,GameCharaBuf buf) {
        super(as, icon, ctr);
        //エンティティ
        myDataChara = base;
        myDataEquip = equip;
        // Max HP comes from the model's Vit scaled by level, then raised 20% by SP_EXT_VIT when
        // the equipment has that ability; current and shown HP start full.
        myModel = SignalCharaModel.findByID(myDataChara.getSignalId());

        //HPを求める
        myVitMx = SP_EXT_VIT(GameUtil.levelValueForCharaVit(myModel.Vit(), myDataChara.getLv()));
        myVitCr = myVitMx;
        myVitVw = myVitMx;

        //SP+(最大値)
        mySpMx = 100;
        // The gauge starts empty against a fixed max of 100; chargeSp adds 10 per finished attack
        // (15 with SP_EXT_SP), so filling it takes 10 attacks, or 7 with the bonus (7 × 15 = 105,
        // capped at 100).
        mySpCr = 0;
        mySpVw = 0;

        //キャラごとの所持SPデータ
        myCharaBuf = buf;
        //ターン回復量
        myTurnRecoverAp = SP_EXT_AP(1);

        //アクションバッファにキャラ情報を設定する
        for(GameActionBuf abuf:AtkBufs) abuf.setCharaInfo(myModel, buf, myDataEquip);
        // Defense buffers get the same model, material set and equipment as the attack buffers, so
        // both sides of the buffer logic see one character.
        for(GameActionBuf dbuf:DefBufs) dbuf.setCharaInfo(myModel, buf, myDataEquip);
    }

    //キャラモデル/APターン回復量
    public SignalCharaModel getModel(){return myModel;}
    public int getTurnRecoverAp(){return myTurnRecoverAp;}
    /**
     * The equipment may move the cost down or up by one at random and show an effect, so call it
     * once per card actually used, not to preview a cost.
     */
    public int getExecSkillAp(int base){return SP_EXT_SAVING_OR_WAST(base);}   //スキルカード実行で消費するAP

    //画像バックアップアニメーションの作成
    public void create() {
        // The sprite bitmaps are shared through the controller's cache keyed by model; on a miss
        // the new animation loads its own, and its data is stored back so later instances reuse
        // it.
        BitmapAnimationData bmpData = myCtr.getActorCache(myModel);
        pAnimation = new DrawableAnimation(
                getInitPos(),
                new DrawableStayMotion(),
                myModel,
                SignalCharaAction.STY,
                SignalCharaAction.values(),
                bmpData,
                mySystem);
        pAnimation.P(getInitPos());
        pAnimation.setAction(SignalCharaAction.STY);
        pAnimation.setMotion(new DrawableStayMotion());
        if(bmpData == null) myCtr.putActorCache(myModel,pAnimation.getBitmapAnimationData());

        //HPバーの作成
        pDrawableHp = new DrawableParts(new RectF(getInitPos().x - 32.f, getInitPos().y - 32.f * 2.f,getInitPos().x+32.f,getInitPos().y));
        // With INIT_POS at (360,380), the HP bar's rect spans x 328..392 and y 316..380, so the
        // bar is 64 px wide and 4 px tall, offset by the rect height plus 16.
        pDrawableHpEffect = new DrawableProgressLongBarEffect();
        pDrawableHpEffect.setRect(new Point((int)pDrawableHp.W(),4), 1.0f, 1);
        pDrawableHpEffect.setRectPosition(0,0,new Point(0,(int)pDrawableHp.H()+16));
        pDrawableHpEffect.setValueColor(ColorUtil.ASAGI);
        pDrawableHpEffect.setMaxColor(Color.BLACK,Color.WHITE);
        // The bar's max is the max HP fixed in the constructor; only the value changes after this.
        pDrawableHpEffect.setMax(myVitMx);
        pDrawableHpEffect.setValue(myVitVw);
        pDrawableHp.setEffect(pDrawableHpEffect);

        //SPバーの作成
        pDrawableSp = new DrawableParts(MyCalc.add(pDrawableHp.R(),new PointF(0.0f,8.0f)));
        // The SP bar is built from the HP bar's rect plus a (0,8) offset, so it sits just under
        // the HP bar with the same width.
        pDrawableSpEffect = new DrawableProgressLongBarEffect();
        pDrawableSpEffect.setRect(new Point((int)pDrawableSp.W(),4), 1.0f, 1);
        pDrawableSpEffect.setRectPosition(0,0,new Point(0,(int)pDrawableSp.H()+16));
        pDrawableSpEffect.setValueColor(ColorUtil.GOLD);
        pDrawableSpEffect.setMaxColor(Color.BLACK,Color.WHITE);
        pDrawableSpEffect.setMax(mySpMx);
        pDrawableSpEffect.setValue(mySpVw);
        pDrawableSp.setEffect(pDrawableSpEffect);

        //SP最大の時のエフェクトアニメーションの作成
        pAnimationSpFull = new DrawableAnimation(getInitPos(),
                new DrawableStayMotion(),
                SignalEffectModel.E_CHANGE,
                SignalEffectActionLoop.NORMAL,
                SignalEffectActionLoop.values(),
                myCtr.getAnimationCache(SignalEffectModel.E_CHANGE),
                mySystem);
    }

    //画像更新
    public void update() {
        // Buffers, HP and SP are refreshed before the drawables update, so the bar values set here
        // show in this frame.
        updateBuf();//バフ更新用
        updateHp();//HP表示用
        updateSp();//SP表示用

        if(pAnimation!=null) pAnimation.update();
        if(pAnimationSpFull!=null){
            // The full-gauge effect only advances while the shown SP has reached the max, the same
            // test draw uses, so it pauses while the gauge is below full.
            if(mySpVw >= mySpMx) pAnimationSpFull.update();
        }
        if(pDrawableHp!=null) pDrawableHp.update();
        if(pDrawableSp!=null) pDrawableSp.update();
    }

    // SP描画最新の数値に更新
    private boolean updateSp(){
        // Moves the shown SP a quarter of the gap toward mySpCr, at least 1, never past it;
        // filling from 0 to 100 shows 25, 43, 57, 67 and so on. Returns whether the value changed.
        boolean ret = false;
        if(pDrawableSpEffect!=null){
            if(mySpCr > mySpVw){
                mySpVw = Math.min(mySpCr,mySpVw+Math.max(1, (mySpCr - mySpVw)/4));
                pDrawableSpEffect.setValue(mySpVw);
                ret = true;
            }else if(mySpCr < mySpVw){
                // Draining works the same way: after execSp drops 100 to 0, the bar shows 75, then
                // 57, and so on.
                mySpVw = Math.max(mySpCr,mySpVw-Math.max(1, (mySpVw - mySpCr)/4));
                pDrawableSpEffect.setValue(mySpVw);
                ret = true;
            }
        }
        return ret;
    }

    //画像描画
    public void draw(Canvas canvas) {
        // Buffer icons go first, then the sprite and the full-gauge effect, then both bars on top.
        drawBuf(canvas);
        if(pAnimation!=null) pAnimation.draw(canvas);
        if(pAnimationSpFull!=null && mySpVw >= mySpMx) pAnimationSpFull.draw(canvas);
        if(pDrawableHp!=null) pDrawableHp.draw(canvas);
        if(pDrawableSp!=null) pDrawableSp.draw(canvas);
    }

    // 入退場ループ
    public void turnStart(){pAnimation.setAction(SignalCharaAction.MOV);}//WAIT to MOVE
    public void turnEnd(){pAnimation.setAction(SignalCharaAction.STY);}//MOVE to WAIT
    public void changeActive(){
        myCtr.showAnimation(getAnimationPos(),SignalEffectModel.E_CHANGE);

    }

    // SPの発動
    public GameDataSkill execSp(PointF p){
        // Fires only when the gauge is full and the touch point hits the SP bar, then empties the
        // gauge. The skill level is lv + lv × (rank − 1), which equals lv × rank: level 5 with
        // rank 3 equipment gives 15. Returns null if it does not fire.
        GameDataSkill dataSkill = null;
        if(mySpCr >= mySpMx){
            if(pDrawableSp.collision(p)){
                mySpCr = 0;
                dataSkill = GameUtil.generateSkillData(myModel.Sp(),
                        myDataChara.getLv() + myDataChara.getLv()*(myDataEquip.getSignal().Rank()-1));
            }
        }
        return dataSkill;
    }

    //攻撃行動手順 引数,スレッドマネージャ(敵),カードデータ
    public void act(List<GameEnemy> Target,GameDataSkill ActSkill,DrawableListener Listener){
        // Builds one action from the character, equipment, skill, materials and both buffer
        // arrays, then starts the motion chain at index 0; the listener is told once, when the
        // chain ends.
        GameAction gAction = new GameAction(myDataChara, myDataEquip, ActSkill, myCharaBuf, AtkBufs, DefBufs);
        act(0, Target, gAction, gAction.getMotions(), Listener);
    }
    //攻撃行動実装メソッド
    private void act(final int Index,final List<GameEnemy> Target,final GameAction Action,final GameActionMotion[] ActionMotions,final DrawableListener Listener){
        // Without a sprite no animation can drive the chain, so the listener is told at once.
        if(pAnimation == null)
            Listener.onMotionEnd();
        else{
            //スタンの場合、チェイン処理しないで終了
            if(BUF_STAN()){
                // A stunned character skips its motions and gets no SP charge; only the
                // defense-buffer step runs before the listener is told.
                actDefBuf(Listener);
            }else if(Index >= ActionMotions.length){
                // After the last motion, SP is charged once per action, however many motions the
                // skill has.
                chargeSp();
                actDefBuf(Listener);
            }else{
                // Buffer data is passed to targets only for buff actions; for any other action
                // they get null.
                final GameAction BufAction = Action.isBufAction()?Action : null;
                final GameActionMotion ActionMotion = ActionMotions[Index];

                //設定アクションに変更
                pAnimation.setAction(ActionMotion.Action);
                // Effects and damage land on the action's event frame, not when the animation
                // starts; onAnimationEnd then moves to the next index, so motions play one after
                // another.
                pAnimation.setEventFrame(ActionMotion.Action.EventFrame());
                pAnimation.setListener(new DrawableAnimationListener() {
                    @Override
                    public void onAnimationEvent(int frameValue) {
                        // The branch order matters: a Value of −1 or less only applies buffs, 0
                        // only shows the effect and sound, and a positive Value either heals the
                        // character or hits enemies.
                        if(ActionMotion.Value <= -1){
                            //バッファ用
                            myCtr.showAnimation(getAnimationPos(),ActionMotion.Effect);
                            mySystem.audio().playSound(ActionMotion.Sound);
                            setBuf(Action);
                        }else if(ActionMotion.Value <= 0){
                            //魔法用エフェクトのみ
                            myCtr.showAnimation(getAnimationPos(),ActionMotion.Effect);
                            mySystem.audio().playSound(ActionMotion.Sound);
                        }else if(Action.isSelfAction()){
                            //回復
                            myCtr.showAnimation(getAnimationPos(),ActionMotion.Effect);
                            mySystem.audio().playSound(ActionMotion.Sound);

                            // A self action touches no enemy; it only runs the attack buffers and
                            // applies the action's buffs to this character.
                            actAtkBuf();
                            setBuf(Action);
                        }else if(Action.isFarAction()){
                            //後ろから選ぶ
                            int actcnt = 1;
                            // Far attacks pick targets from the end of the list, hitting up to
                            // getTargetNum living enemies. Nulls and enemies at 0 HP are skipped
                            // without using up a hit. Only the first hit gets the sound, and later
                            // hits get the effect only when Unit() is true. For example, with
                            // targetNum 2 and enemies [A alive, B dead, C alive], C and then A are
                            // hit.
                            for(int i=Target.size()-1;i >= 0 && actcnt <= Action.getTargetNum();i--){
                                GameEnemy t = Target.get(i);
                                if(t!=null){
                                    if(t.getVitCr() <= 0) continue;
                                    if(actcnt!=1 && ActionMotion.Effect!=null)
                                        ActionMotion.Effect.Unit();
                                    t.dmg(Action, BufAction, ActionMotion.Value,
                                            actcnt==1?ActionMotion.Effect:(ActionMotion.Effect!=null?(ActionMotion.Effect.Unit()?ActionMotion.Effect:null):null),
                                            actcnt==1?ActionMotion.Sound:null);
                                    actcnt ++;
                                }
                            }
                            actAtkBuf();
                        }else{
                            //前から選ぶ
                            int actcnt = 1;
                            // Near attacks use the same rules from the front of the list, so the
                            // same example hits A and then C.
                            for(int i=0;i < Target.size() && actcnt <= Action.getTargetNum();i++){
                                GameEnemy t = Target.get(i);
                                if(t!=null){
                                    if(t.getVitCr() <= 0) continue;
                                    t.dmg(Action, BufAction, ActionMotion.Value,
                                            actcnt==1?ActionMotion.Effect:(ActionMotion.Effect!=null?(ActionMotion.Effect.Unit()?ActionMotion.Effect:null):null),
                                            actcnt==1?ActionMotion.Sound:null);
                                    actcnt ++;
                                }
                            }
                            actAtkBuf();
                        }
                    }
                    @Override
                    public void onAnimationEnd() {
                        // Each animation end recurses with the next index; the listener is
                        // replaced for every motion.
                        act(Index+1, Target, Action,ActionMotions, Listener);
                    }
                    @Override
                    public void onMotionEnd() {

                    }
                });
            }
        }
    }

    //ダメージを受けたときの手順 　引数:攻撃してきた敵,敵のバフ
    public void dmg(GameEnemy actionEnemy,GameActionBuf[] enemyAtkBufs,GameActionBuf[] enemyDefBufs){

        //トゲ効果の優先処理
        GameActionBuf spikeAtkBuf = BUF_SPIKE();
        // Spike takes priority: the first active defense buffer with spikeVal above 0 reflects its
        // damage onto the attacker. The character plays AT1 instead of taking damage, and no dodge
        // roll is made.
        if(spikeAtkBuf != null){
            //トゲ属性の攻撃をする
            GameActionDamage spikeAct = new GameActionDamage(spikeAtkBuf.spikeVal, spikeAtkBuf.acteffect, spikeAtkBuf.actsound);
            actionEnemy.dmg(spikeAct, null);

            rac(SignalCharaAction.AT1,null);
            return;
        }

        // A dodge shows "miss" and returns to standing without taking damage; no listener is
        // notified.
        if(BUF_DODGE()){
            myCtr.showDamage(getDamagePos(),"miss",ColorUtil.YAMABUKI);
            rac(null,null);
            return;
        }
        // Damage is the enemy's level-scaled Atk, less the downAtk of the enemy's active buffers,
        // less this character's upDef, with each step floored at 0. For example, 30 − 5 − 10 gives
        // 15.
        long damage = GameUtil.levelValueForEnemyAtk(actionEnemy.getModel().Atk(), actionEnemy.getLevel());
        damage = BUF_ENEMY_ATK_DOWN(damage,enemyDefBufs);
        damage = BUF_DEF_UP(damage);
        dmg(new GameActionDamage(damage, actionEnemy.getModel().Effect(), actionEnemy.getModel().Sound()), new GameAction(actionEnemy));
        rac(SignalCharaAction.DMG,null);
    }

    //スキルポイント用処理
    private void chargeSp(){
        //SPがMAXの場合加算なし
        if(mySpCr < mySpMx)
            mySpCr = Math.min(mySpMx, mySpCr + SP_EXT_SP(10));
    }

    // ダメージアニメの再生
    @Override
    public void rac(final SignalCharaAction Action,final DrawableListener Listener){
        // A null action returns to standing and notifies the listener at once. Any other action
        // plays to its end, then returns to standing and notifies.
        if(Action==null) {
            pAnimation.setAction(SignalCharaAction.STY);
            if(Listener!=null) Listener.onMotionEnd();
        }else {
            pAnimation.setAction(Action);
            pAnimation.setListener(new DrawableAnimationListener() {
                @Override
                public void onAnimationEvent(int frameValue) {

                }

                @Override
                public void onAnimationEnd() {
                    pAnimation.setAction(SignalCharaAction.STY);
                    if(Listener!=null) Listener.onMotionEnd();
                }

                @Override
                public void onMotionEnd() {

                }
            });
        }
    }

    // 初期位置(固定)
    @Override
    public PointF getInitPos(){
        // Returns the same PointF instance each time, so a caller changing it would shift every
        // position derived from it.
        return INIT_POS;
    }
    // 描画位置
    @Override
    public PointF getDrawablePos(){
        // Once the sprite exists this is (328,316), the same top-left corner as the HP bar's rect.
        PointF p;
        if(pAnimation == null) p =getInitPos();
        else {
            float sX = -32.0f;
            float sY = -64.0f;
            p = MyCalc.add(getInitPos(),new PointF(sX,sY));
        }
        return p;
    }
    @Override
    public PointF getDamagePos(){
        // Damage text appears at (380,360), up and to the right of the character.
        float sX = 20.0f;
        float sY = -20.0f;
        return MyCalc.add(getInitPos(),new PointF(sX,sY));
    }
    @Override
    public PointF getAnimationPos(){
        // Returns a new point equal to INIT_POS, so callers may change it freely.
        float sX = 0;
        float sY = 0;
        return MyCalc.add(getInitPos(),new PointF(sX,sY));
    }
    @Override
    public PointF getBufPos(){
        // Buffer icons sit at (360,276), above the HP bar.
        float sX = 0;
        float sY = -104;
        return MyCalc.add(getInitPos(),new PointF(sX,sY));
    }

    // 詳細設定 DEF UP
    private long BUF_DEF_UP(long damage){
        // Sums upDef over the active defense buffers and subtracts it once, floored at 0.
        int value = 0;
        for(GameActionBuf buf:DefBufs) if(buf.isActive()) value += buf.upDef;
        return Math.max(0, damage-value);
    }
    // 詳細設定 Enemy ATK DOWN
    private long BUF_ENEMY_ATK_DOWN(long damage,GameActionBuf[] enemyBufs){
        // Sums downAtk over the enemy's active buffers and subtracts it, floored at 0.
        int value = 0;
        for(GameActionBuf buf:enemyBufs) if(buf.isActive()) value += buf.downAtk;
        return Math.max(0, damage - value);
    }
    private boolean BUF_DODGE(){
        // Only the first active buffer with dodge charges triggers a roll, and only one roll is
        // made. Owning SP_CHR_DEATH for this model raises it from RndIs(50) to RndIs(75).
        boolean ret = false;
        for(GameActionBuf buf:DefBufs){
            if(buf.isActive()){
                if(buf.cntDodge > 0){
                    if(myCharaBuf.isValueFor(myModel, SignalMaterial.SP_CHR_DEATH)){
                        ret = CalcUtil.RndIs(75);
                    }else{
                        ret = CalcUtil.RndIs(50);
                    }
                    break;
                }
            }
        }
        return ret;
    }

    //トゲ効果のバフを探す
    private GameActionBuf BUF_SPIKE(){
        // Returns the first active defense buffer with a spike value, or null if there is none.
        GameActionBuf atkSpikeBuf = null;
        for(GameActionBuf buf:DefBufs){
            if(buf.isActive())
                if(buf.spikeVal > 0){
                    atkSpikeBuf = buf;
                    break;
                }
        }
        return atkSpikeBuf;
    }


    //ルールエクステンション
    //最大体力が20%UP
    private int SP_EXT_VIT(int base){
        // Raises the base by 20% and truncates: 150 gives 180.
        float rate = 1.0f;
        if(SP_IS(SignalMaterial.SP_EXT_VIT,myDataEquip.getSignal().Sp())) rate += 0.20f;
        return (int)(base * rate);
    }
    //ターン毎の回復AP+1/+2
    private int SP_EXT_AP(int base){
        // The two bonuses add together, so base 1 becomes 2, 3 or 4.
        int value = 0;
        if(SP_IS(SignalMaterial.SP_EXT_AP1,myDataEquip.getSignal().Sp())) value += 1;
        if(SP_IS(SignalMaterial.SP_EXT_AP2,myDataEquip.getSignal().Sp())) value += 2;
        return base + value;
    }
    //カード消費APが20%で-1,20%で+1になる
    private int SP_EXT_SAVING_OR_WAST(int base){
        // Each ability rolls on its own and shows its own effect; both may fire and cancel out.
        // The result is floored at 0, so a base of 0 with a saving roll stays 0.
        int value = 0;
        if(SP_IS(SignalMaterial.SP_EXT_SAVING,myDataEquip.getSignal().Sp()) && CalcUtil.RndIs(20)){
            myCtr.showAnimation(getAnimationPos(), SignalEffectModel.E_KIRA);
            value -=1;
        }
        if(SP_IS(SignalMaterial.SP_EXT_WAST,myDataEquip.getSignal().Sp()) && CalcUtil.RndIs(20)){
            myCtr.showAnimation(getAnimationPos(), SignalEffectModel.E_EVIL);
            value +=1;
        }
        return Math.max(0,base + value);
    }
    //SPに分が50%UP
    private int SP_EXT_SP(int base){
        // Raises the charge by 50%: 10 gives 15.
        float rate = 1.0f;
        if(SP_IS(SignalMaterial.SP_EXT_SP,myDataEquip.getSignal().Sp())) rate += 0.5f;
        return (int)(base * rate);
    }
}
