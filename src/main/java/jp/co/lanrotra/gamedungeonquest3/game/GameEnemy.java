/*
 * Represents one battle enemy on top of GameActor. The constructor scales vitality from the model,
 * level and a rate, and sets a turn countdown from the model's count plus a bonus. create() must
 * run before any drawing, tapping or acting has visible effect; it builds the sprite (from the
 * controller's cache when possible), a name label, a countdown label and an HP bar. Each turn,
 * act() either hops in place and decrements the countdown, or jumps forward, damages the target
 * and resets the countdown. updateHp() starts the erase effect once the shown HP reaches zero, and
 * every position helper offsets from getInitPos(), which depends on the slot index.
 */
package jp.co.lanrotra.gamedungeonquest3.game;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;

import jp.co.lanrotra.gamedungeonquest3.drawable.effect.DrawableProgressLongBarEffect;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalCharaAction;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalEffectModel;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalEnemy;
import jp.co.lanrotra.gamedungeonquest3.util.ColorUtil;
import jp.co.lanrotra.gamedungeonquest3.util.GameUtil;
import jp.co.lanrotra.gamedungeonquest3.util.TextUtil;
import jp.brironor.contents.common.system.AppSystem;
import jp.brironor.contents.common.util.MyCalc;
import jp.brironor.contents.common.view.drawable.DrawableParts;
import jp.brironor.contents.common.view.drawable.DrawableText;
import jp.brironor.contents.common.view.drawable.listener.DrawableListener;
import jp.brironor.contents.common.view.drawable.motion.DrawableBlinkMotion;
import jp.brironor.contents.common.view.drawable.motion.DrawableConstantMoveMotion;
import jp.brironor.contents.common.view.drawable.motion.DrawableJumpMotion;
import jp.brironor.contents.common.view.drawable.motion.DrawableMoveMotion;

/**
 * ゲーム中の敵を表現するクラスです。
 */
public class GameEnemy extends GameActor
{
    // 戦闘エリアでの初期位置
    private final PointF INIT_POS = new PointF(200.0f, 380.0f);
    /**
     * Per-slot offsets applied by getInitPos(), so enemies in different slots do not overlap.
     */
    private final float ShiftPosX = -40.0f;
    private final float ShiftPosY = -30.0f;

    /**
     * Format used for the countdown label text.
     */
    private final String CNT_FORMAT = "%d";

    private SignalEnemy myModel = null;
    private int myLevel = 0;
    private int myIndex = 0;
    /**
     * Turns left before this enemy attacks, shown by pDrawableCnt; act() attacks when it is 1 or
     * less and then resets it to the model's count.
     */
    private int myCntCr = 0;

    private DrawableParts pDrawable = null;
    private DrawableText pDrawableName = null;
    private DrawableText pDrawableCnt = null;

    /**
     * Plus is added to the model's count for the first countdown only, because act() later resets
     * the count to Model.Cnt() alone.
     */
    public GameEnemy(AppSystem System, GameIcon Icon, GameController Ctr, SignalEnemy Model, int Level, int Index, float Rate, int plusCnt)
    {
        super(System, Icon, Ctr);

        myModel = Model;
        myLevel = Level;
        myIndex = Index;

        // Truncated to long after scaling; for example, a level value of 1000 with Rate 1.5 gives
        // 1500, and current and viewed HP start at that maximum.
        myVitMx = (long)(GameUtil.levelValueForEnemyVit(myModel.Vit(), myLevel) * Rate);
        myVitCr = myVitMx;
        myVitVw = myVitMx;

        myCntCr = Model.Cnt() + plusCnt;
    }

    public SignalEnemy getModel()
    {
        return myModel;
    }

    public int getLevel()
    {
        return myLevel;
    }

    public int x()
    {
        // Horizontal centre and bottom edge of the sprite; both are 0 until create() has run.
        return pDrawable != null ? (int)(pDrawable.X() + pDrawable.W() / 2.0f) : 0;
    }

    public int y()
    {
        return pDrawable != null ? (int)(pDrawable.Y() + pDrawable.H()) : 0;
    }

    public boolean isTap(PointF Pos)
    {
        return pDrawable == null ? false : MyCalc.collision(pDrawable.R(), Pos);
    }

    public void create()
    {
        // Drawable生成
        final DrawableParts Pattern = myCtr.getEnemyCache(myModel);

        // The first enemy of a model builds its drawable from the model and stores its own
        // instance as the cache pattern; later enemies of that model copy that pattern.
        if(Pattern != null)
        {
            pDrawable = new DrawableParts(Pattern);
        }
        else
        {
            pDrawable = new DrawableParts(myModel, mySystem);
            myCtr.putEnemyCache(myModel, pDrawable);
        }
        // Positioned only after construction, because getDrawablePos() needs the sprite's width
        // and height.
        pDrawable.P(getDrawablePos());

        // The name label and countdown label are parts of the sprite, so they move and blink with
        // it.
        pDrawableName = TextUtil.generate(pDrawable.R(), mySystem);
        pDrawableName.setText(myModel.Caption());
        pDrawableName.setTextSize(14);
        pDrawableName.setTextAlign(0, 2);
        pDrawableName.setTextOffset(new PointF(0, 8));
        pDrawable.addPartDrawable(pDrawableName);

        pDrawableCnt = TextUtil.generate(pDrawable.R(), mySystem);
        pDrawableCnt.setText(String.format(CNT_FORMAT, myCntCr));
        pDrawableCnt.setTextSize(18);
        pDrawableCnt.setTextAlign(1, 0);
        pDrawableCnt.setTextOffset(new PointF(0, -24));
        pDrawable.addPartDrawable(pDrawableCnt);

        // HP bar as wide as the sprite and 4 high, placed 16 below the sprite's bottom; it starts
        // at the viewed HP against the maximum.
        pDrawableHpEffect = new DrawableProgressLongBarEffect();
        pDrawableHpEffect.setRect(new Point((int)pDrawable.W(), 4), 1, 1);
        pDrawableHpEffect.setRectPosition(0, 0, new Point(0, (int)pDrawable.H() + 16));
        pDrawableHpEffect.setValueColor(ColorUtil.SYU);
        pDrawableHpEffect.setMaxColor(Color.BLACK, Color.WHITE);
        pDrawableHpEffect.setMax(myVitMx);
        pDrawableHpEffect.setValue(myVitVw);
        pDrawable.setEffect(pDrawableHpEffect);
    }

    public void update()
    {
        // Buff state and the HP display advance once per frame before the sprite's own motion
        // update.
        updateBuf();
        updateHp();

        if(pDrawable != null)
        {
            pDrawable.update();
        }
    }

    /**
     * HPバーの更新を行います。
     */
    @Override
    public boolean updateHp()
    {
        boolean Result = false;

        // Only reacts when the inherited update reports a change; the erase sequence starts when
        // the displayed HP, not the current HP, reaches zero.
        if(super.updateHp())
        {
            Result = true;

            if(myVitVw <= 0)
            {
                // 消滅エフェクト
                mySystem.audio().playSound(SignalAudioSound.SE_ENEMY_ERASE);

                pDrawable.setMotion(new DrawableBlinkMotion(4));

                pDrawableName.setMotion(new DrawableConstantMoveMotion(new PointF(0.0f, 0.0f), 40));
                pDrawableName.setListener(new DrawableListener()
                {
                    @Override
                    public void onMotionEnd()
                    {
                        // When the name label's motion ends, alpha is restored on all three
                        // drawables and the HP bar is removed.
                        pDrawable.setAlpha(255);
                        pDrawableName.setAlpha(255);
                        pDrawableCnt.setAlpha(255);
                        pDrawable.setEffect(null);
                    }
                });
            }
        }

        return Result;
    }

    public void draw(Canvas c)
    {
        drawBuf(c);

        if(pDrawable != null)
        {
            pDrawable.draw(c);
        }
    }

    /**
     * 敵の行動を実装します。
     * @param Target 敵の攻撃対象
     * @param Listener 行動終了後の処理
     */
    public void act(final GameChara Target, final DrawableListener Listener)
    {
        // Without a sprite, or with no HP left, the enemy does nothing and finishes at once
        // through Listener.
        if(pDrawable != null && pDrawableCnt != null && myVitCr > 0)
        {
            // バフを処理
            if(BUF_STAN())
            {
                // A stun adds one turn, which the decrement below cancels, so the countdown does
                // not advance; for example, 2 becomes 3 and then hops back to 2.
                myCntCr++;
            }

            // A count of 1 means attack this turn; the label is emptied and execution falls
            // through to the attack.
            if(myCntCr == 1)
            {
                // CNT処理を省略
                myCntCr = 0;
                pDrawableCnt.setText("");
            }
            else
            {
                // Waiting turn: a jump whose start and end are the same point, then one decrement.
                // With Cnt 3, turns go 3→2 and 2→1 with hops, then attack.
                if(myCntCr > 1)
                {
                    // CNTのみ、処理を行う
                    final PointF Pos = getDrawablePos();
                    pDrawable.setMotion(new DrawableJumpMotion(Pos, Pos, -1.0f));
                    pDrawable.setListener(new DrawableListener(){
                        @Override
                        public void onMotionEnd()
                        {
                            myCntCr--;
                            pDrawableCnt.setText(String.format(CNT_FORMAT, myCntCr));

                            actDefBuf(Listener);
                        }
                    });

                    // Returning here keeps the attack code below from running on a waiting turn.
                    return;
                }
            }

            // Counts of zero or less also reach the attack; the sprite is first snapped to its
            // home position so the jump starts from there.
            final PointF Pos = getDrawablePos();
            pDrawable.P(Pos);

            // Kept so the nested listener can pass this enemy, since this inside it would refer to
            // the listener.
            final GameEnemy enemy = this;

            // 敵の行動
            pDrawable.setMotion(new DrawableJumpMotion(Pos, MyCalc.addX(Pos, 20.0f), -2.0f));
            pDrawable.setListener(new DrawableListener() {
                @Override
                public void onMotionEnd()
                {
                    // ダメージ
                    Target.dmg(enemy, AtkBufs, DefBufs);

                    // バフを更新
                    actAtkBuf();

                    // If this enemy has no HP left after the exchange, it does not move back or
                    // reset its count, and the caller's listener runs directly.
                    if(myVitCr <= 0)
                    {
                        // 戦闘不能なら次のアクションへ
                        if(Listener != null)
                        {
                            Listener.onMotionEnd();
                        }
                    }
                    else
                    {
                        // Moves from wherever the jump left the sprite back to the home position.
                        pDrawable.setMotion(new DrawableMoveMotion(pDrawable.P(), Pos));
                        pDrawable.setListener(new DrawableListener()
                        {
                            @Override
                            public void onMotionEnd()
                            {
                                if (Listener != null)
                                {
                                    // The countdown restarts from the model's count without any
                                    // bonus.
                                    myCntCr = myModel.Cnt();
                                    pDrawableCnt.setText(String.format(CNT_FORMAT, myCntCr));

                                    actDefBuf(Listener);
                                }
                            }
                        });
                    }
                }
            });
        }
        else
        {
            Listener.onMotionEnd();
        }
    }

    /**
     * ダメージを受けます。
     * @param Action 攻撃アクション
     * @param bufAction バフを付与するためのバフデバフアクション
     * @param Rate ダメージ補正値
     * @param Effect エフェクト
     * @param Sound 効果音
     */
    public void dmg(GameAction Action, GameAction bufAction, float Rate, SignalEffectModel Effect, SignalAudioSound Sound)
    {
        // The action computes damage against this enemy's defence buffs; the inherited dmg then
        // applies it together with any buff action.
        dmg(Action.generateActionDamage(this, DefBufs, Rate, Effect, Sound), bufAction);
    }

    /**
     * 味方のアクションに応じた攻防のリアクションをします。
     * @param Action アクション
     * @param Listener 行動完了後の処理
     */
    @Override
    public void rac(SignalCharaAction Action, DrawableListener Listener)
    {
        // Enemies have no reaction to ally actions and complete immediately.
        if(Listener != null)
        {
            Listener.onMotionEnd();
        }
    }

    @Override
    public PointF getInitPos()
    {
        // The x offset is -40 per slot, capped at four slots; the y offset cycles 0, -30, +30. For
        // example, index 5 gives (-160, +30), so the position is (40, 410).
        final float sX = ShiftPosX * Math.min(4, myIndex);
        final float sY = (myIndex%3 == 2) ? -ShiftPosY : (myIndex%3) * ShiftPosY;
        return MyCalc.add(INIT_POS, new PointF(sX, sY));
    }

    @Override
    public PointF getDrawablePos()
    {
        // Returns the sprite's top-left corner so that its bottom edge sits on the slot's y; x
        // shifts left by the width (capped at 232), then right by 32. A width of 100 gives -68,
        // and a width of 300 gives -200.
        if(pDrawable == null)
        {
            return getInitPos();
        }
        else
        {
            // テキストの横はみ出し防止
            final float sX = -Math.min(INIT_POS.x + 32, pDrawable.W()) + 32;
            final float sY = -pDrawable.H();
            return MyCalc.add(getInitPos(), new PointF(sX, sY));
        }

    }

    @Override
    public PointF getDamagePos()
    {
        // Damage popups appear 20 right of and 20 above the slot's base point.
        final float sX = +20.0f;
        final float sY = -20;

        return MyCalc.add(getInitPos(), new PointF(sX, sY));
    }

    @Override
    public PointF getAnimationPos()
    {
        final float sX = 0;
        final float sY = 0;

        return MyCalc.add(getInitPos(), new PointF(sX, sY));
    }

    @Override
    public PointF getBufPos()
    {
        if(pDrawable == null)
        {
            return getInitPos();
        }
        else
        {
            final float sX = 0;
            // Buff icons are placed 40 above the sprite's top edge.
            final float sY = -(pDrawable.H() + 40.0f);
            return MyCalc.add(getInitPos(), new PointF(sX, sY));
        }
    }
}
