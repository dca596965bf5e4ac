/*
 * Holds one status-effect slot on a character. Each instance is built for a single SignalMaterial
 * kind and compares its id with the special material of an incoming skill. When activated, it
 * fills in that kind's effect values, a turn count, and the effect and sound to play on set and on
 * each tick. setCharaInfo may supply character, buff and equipment data, which scale some values
 * up by 0.5 per trait or halve poison. The owner calls countDown once per tick, and isActive
 * reports whether turns remain. updateDrawable lazily fetches the slot's icon and has to run
 * before drawDrawable will draw anything.
 */
package jp.co.lanrotra.gamedungeonquest3.game;

import android.graphics.Canvas;
import android.graphics.PointF;

import jp.co.lanrotra.gamedungeonquest3.data.GameDataEquip;
import jp.co.lanrotra.gamedungeonquest3.data.GameDataSkill;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalCharaModel;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalEffectModel;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalMaterial;
import jp.brironor.contents.common.system.AppSystem;
import jp.brironor.contents.common.view.drawable.Drawable;

/**
 * キャラにセットされたバフの実体
 */
public class GameActionBuf {

    // DB データ
    private SignalMaterial model = null;
    /**
     * Stored by setActive just before create reads its Val, Lv and Rank; getSkill returns null
     * until the slot has been activated once.
     */
    private GameDataSkill skill = null;

    // キャラ情報
    private SignalCharaModel charaModel = null;
    /**
     * All three character fields must be non-null for any SP_ scaling helper to apply a rate; if
     * any is missing, the generated value passes through unchanged.
     */
    private GameCharaBuf charaBuf = null;
    private GameDataEquip charaEquip = null;

    // バフ効果
    private int cnt = 0;
    public int upStr = 0;       // 力アップ
    public int upDex = 0;       // 技アップ
    public int upMgc = 0;       // 魔法アップ
    public int upDmg = 0;       // ダメージアップ
    public int upDef = 0;       // 防御力アップ
    public int downAtk = 0;     // 腕力ダウン
    public int downDef = 0;     // 防御ダウン
    public int downMdf = 0;     // 魔防ダウン
    public int poisonVal = 0;   // 毒ダメージ量
    public int healVal = 0;     // HP回復量
    public int painVal = 0;     // 痛覚値（攻撃後のダメージ）
    public int suckVal = 0;     // 生命値（攻撃後の吸収）
    public int spikeVal = 0;    // スパイク値
    public int cntStan = 0;     // 気絶ターン数
    public int cntDodge = 0;    // ジャスト回避カウント

    // エフェクト効果
    public SignalEffectModel effect = null; // セット時のエフェクト
    public SignalAudioSound sound = null;   // セット時のサウンド
    public SignalEffectModel acteffect = null; // 各種動作時のエフェクト
    public SignalAudioSound actsound = null;   // 各種動作時のサウンド


    /**
     * Created on the first updateDrawable call and reused afterwards, so the icon is fetched only
     * once per slot.
     */
    private Drawable pDrawable = null;

    public GameActionBuf(SignalMaterial inModel) {
        super();
        model = inModel;
    }

    public SignalMaterial getModel() {
        return model;
    }

    public GameDataSkill getSkill() {
        return skill;
    }

    public void setCharaInfo(SignalCharaModel inCharaModel, GameCharaBuf inCharaBuf, GameDataEquip inCharaEquip) {
        this.charaModel = inCharaModel;
        this.charaBuf = inCharaBuf;
        this.charaEquip = inCharaEquip;
    }

    public boolean isActive() {
        return cnt > 0;
    }

    /**
     * Matches when this slot's material id equals the id of the skill's special material; a null
     * action, skill or special returns false instead of throwing.
     */
    public boolean isSet(GameAction action) {
        return action != null
                && action.getSkill() != null
                && action.getSkill().getSignal().Sp() != null
                && model.Id() == action.getSkill().getSignal().Sp().Id();
    }

    /**
     * The skill has to be stored first because create reads it in every branch. Activating again
     * overwrites the values and resets cnt, so a repeated buff refreshes its duration rather than
     * stacking.
     */
    public void setActive(GameAction action) {
        skill = action.getSkill();
        this.create(action);
    }

    public void countDown() {
        cnt--;
    }

    /**
     * Runs only the branch whose id equals this slot's model id; if no branch matches, nothing
     * changes and cnt keeps its old value. Most branches ask the action for a value built from the
     * skill's Val, Lv and Rank, scale it by a trait helper where one applies, then set the
     * duration and effects.
     */
    private void create(GameAction action) {

        if (SignalMaterial.SP_BUF_STR.Id() == model.Id()) {
            // 力アップ
            upStr = SP_STR_UP(action.generateActionBufValue(model, skill.getSignal().Val(), skill.getLv(), skill.getSignal().Rank()));
            // Three ticks: the slot stays active through three countDown calls.
            cnt = 3;
            effect = SignalEffectModel.E_CHARGE;
            sound = SignalAudioSound.SE_E_CHARGE;
            acteffect = null;
            actsound = null;
        } else if (SignalMaterial.SP_BUF_DEX.Id() == model.Id()) {
            // 技アップ
            upDex = SP_DEX_UP(action.generateActionBufValue(model, skill.getSignal().Val(), skill.getLv(), skill.getSignal().Rank()));
            cnt = 3;
            effect = SignalEffectModel.E_CHARGE;
            sound = SignalAudioSound.SE_E_CHARGE;
            acteffect = null;
            actsound = null;
        } else if (SignalMaterial.SP_BUF_MGC.Id() == model.Id()) {
            // 魔法アップ
            upMgc = action.generateActionBufValue(model, skill.getSignal().Val(), skill.getLv(), skill.getSignal().Rank());
            cnt = 3;
            effect = SignalEffectModel.E_CHARGE;
            sound = SignalAudioSound.SE_E_CHARGE;
            acteffect = null;
            actsound = null;
        } else if (SignalMaterial.SP_BUF_DMG.Id() == model.Id()) {
            // 威力アップ（一撃）
            upDmg = action.generateActionBufValue(model, skill.getSignal().Val(), skill.getLv(), skill.getSignal().Rank());
            // One tick, so the damage boost is spent after a single countDown.
            cnt = 1;
            effect = SignalEffectModel.E_CHARGE;
            sound = SignalAudioSound.SE_E_CHARGE;
            acteffect = null;
            actsound = null;
        } else if (SignalMaterial.SP_BUF_DEFUP.Id() == model.Id()) {
            // 防御力アップ
            upDef = SP_DEFUP_UP(action.generateActionBufValue(model, skill.getSignal().Val(), skill.getLv(), skill.getSignal().Rank()));
            // Defence up and the three down debuffs last four ticks, one longer than the stat
            // boosts.
            cnt = 4;
            effect = SignalEffectModel.E_CHARGE;
            sound = SignalAudioSound.SE_E_CHARGE;
            acteffect = null;
            actsound = null;
        } else if (SignalMaterial.SP_BUF_ATKDOWN.Id() == model.Id()) {
            // 腕力ダウン
            downAtk = action.generateActionBufValue(model, skill.getSignal().Val(), skill.getLv(), skill.getSignal().Rank());
            cnt = 4;
            effect = SignalEffectModel.E_DISPEL;
            sound = SignalAudioSound.SE_E_DISPEL;
            acteffect = null;
            actsound = null;
        } else if (SignalMaterial.SP_BUF_DEFDOWN.Id() == model.Id()) {
            // 防御ダウン
            downDef = action.generateActionBufValue(model, skill.getSignal().Val(), skill.getLv(), skill.getSignal().Rank());
            cnt = 4;
            effect = SignalEffectModel.E_DISPEL;
            sound = SignalAudioSound.SE_E_DISPEL;
            acteffect = null;
            actsound = null;
        } else if (SignalMaterial.SP_BUF_MDFDOWN.Id() == model.Id()) {
            // 魔防ダウン
            downMdf = action.generateActionBufValue(model, skill.getSignal().Val(), skill.getLv(), skill.getSignal().Rank());
            cnt = 4;
            effect = SignalEffectModel.E_DISPEL;
            sound = SignalAudioSound.SE_E_DISPEL;
            acteffect = null;
            actsound = null;
        } else if (SignalMaterial.SP_BUF_POISON.Id() == model.Id()) {
            // 毒
            poisonVal = SP_POISON_GUARD(action.generateActionBufValue(model, skill.getSignal().Val(), skill.getLv(), skill.getSignal().Rank()));
            cnt = 3;
            effect = SignalEffectModel.E_POISON;
            sound = SignalAudioSound.SE_E_POISON;
            acteffect = SignalEffectModel.E_POISON;
            actsound = SignalAudioSound.SE_E_POISON;
        } else if (SignalMaterial.SP_BUF_HEAL.Id() == model.Id()) {
            // ヒール（一回）
            healVal = SP_HEAL_UP(action.generateActionBufValue(model, skill.getSignal().Val(), skill.getLv(), skill.getSignal().Rank()));
            // One-shot heal (cnt 1) has no set effect; only the tick effect plays, unlike the
            // three-tick SP_BUF_LIFE below.
            cnt = 1;
            effect = null;
            sound = null;
            acteffect = SignalEffectModel.E_HEAL;
            actsound = SignalAudioSound.SE_E_HEAL;
        } else if (SignalMaterial.SP_BUF_LIFE.Id() == model.Id()) {
            // ヒール（持続）
            healVal = SP_HEAL_UP(action.generateActionBufValue(model, skill.getSignal().Val(), skill.getLv(), skill.getSignal().Rank()));
            cnt = 3;
            effect = null;
            sound = null;
            acteffect = SignalEffectModel.E_HEAL;
            actsound = SignalAudioSound.SE_E_HEAL;
        } else if (SignalMaterial.SP_BUF_PAIN.Id() == model.Id()) {
            // 痛覚（攻撃後のダメージ）
            painVal = action.generateActionBufValue(model, skill.getSignal().Val(), skill.getLv(), skill.getSignal().Rank());
            cnt = 1;
            effect = null;
            sound = null;
            acteffect = SignalEffectModel.E_EVIL;
            actsound = SignalAudioSound.SE_E_EVIL;
        } else if (SignalMaterial.SP_BUF_SUCK.Id() == model.Id()) {
            // 生命（攻撃後の回復）
            suckVal = action.generateActionBufValue(model, skill.getSignal().Val(), skill.getLv(), skill.getSignal().Rank());
            // Suck uses the heal visuals on each tick, while pain uses the evil effect.
            cnt = 1;
            effect = null;
            sound = null;
            acteffect = SignalEffectModel.E_HEAL;
            actsound = SignalAudioSound.SE_E_HEAL;
        } else if (SignalMaterial.SP_BUF_SPIKE.Id() == model.Id()) {
            // Spike is boosted 1.5 times by the SP_CHR_SPIKE trait and lasts two ticks.
            spikeVal = SP_SPIKE_UP(action.generateActionBufValue(model, skill.getSignal().Val(), skill.getLv(), skill.getSignal().Rank()));
            cnt = 2;
            effect = SignalEffectModel.E_CHARGE;
            sound = SignalAudioSound.SE_E_CHARGE;
            acteffect = SignalEffectModel.E_BLW;
            actsound = SignalAudioSound.SE_E_BLW;
        } else if (SignalMaterial.SP_BUF_STAN.Id() == model.Id()) {
            // 気絶
            cntStan = 3;
            cnt = cntStan;
            effect = SignalEffectModel.E_THUNDER;
            sound = SignalAudioSound.SE_E_THUNDER;
            acteffect = null;
            actsound = null;
        } else if (SignalMaterial.SP_BUF_DODGE.Id() == model.Id()) {
            // ジャスト回避
            cntDodge = action.generateActionBufValue(model, skill.getSignal().Val(), skill.getLv(), skill.getSignal().Rank());
            // Duration is one tick longer than the generated dodge count; for example, 2 gives cnt
            // 3.
            cnt = cntDodge + 1;
            effect = SignalEffectModel.E_CHARGE;
            sound = SignalAudioSound.SE_E_CHARGE;
            acteffect = null;
            actsound = null;
        } else if (SignalMaterial.SP_BUF_RYU.Id() == model.Id()) {
            // 流
            upStr = SP_STR_UP(action.generateActionBufValue(model, skill.getSignal().Val(), skill.getLv(), skill.getSignal().Rank()));
            upDex = SP_DEX_UP(action.generateActionBufValue(model, skill.getSignal().Val(), skill.getLv(), skill.getSignal().Rank()));
            cnt = 3;
            effect = SignalEffectModel.E_CHARGE;
            sound = SignalAudioSound.SE_E_CHARGE;
            acteffect = null;
            actsound = null;
        }
    }

    /**
     * The rates add up. With both heal traits and the heal equipment, 1.0 + 0.5 + 0.5 + 0.5 = 2.5,
     * so 100 becomes 250. The int cast truncates, so 15 × 1.5 = 22.5 gives 22.
     */
    private int SP_HEAL_UP(int src) {
        if (charaModel != null && charaBuf != null && charaEquip != null) {
            float upRate = 1.0f;
            if (charaBuf.isValueFor(charaModel, SignalMaterial.SP_CHR_HEAL)) upRate += 0.5f;
            if (charaBuf.isValueFor(charaModel, SignalMaterial.SP_CHR_HEAL2)) upRate += 0.5f;
            if (charaEquip.getSignal().Sp() != null && charaEquip.getSignal().Sp().Id() == SignalMaterial.SP_EXT_HEAL.Id()) upRate += 0.5f;
            src = (int) (src * upRate);
        }
        return src;
    }
    
    /**
     * Needs all three character fields, though only the buff trait check affects the rate; 30 with
     * SP_CHR_DEFUP gives 45.
     */
    private int SP_DEFUP_UP(int src) {
        if (charaModel != null && charaBuf != null && charaEquip != null) {
            float upRate = 1.0f;
            if (charaBuf.isValueFor(charaModel, SignalMaterial.SP_CHR_DEFUP)) upRate += 0.5f;
            src = (int) (src * upRate);
        }
        return src;
    }
    
    private int SP_STR_UP(int src) {
        if (charaModel != null && charaBuf != null && charaEquip != null) {
            float upRate = 1.0f;
            if (charaBuf.isValueFor(charaModel, SignalMaterial.SP_CHR_STRUP)) upRate += 0.5f;
            src = (int) (src * upRate);
        }
        return src;
    }
    
    private int SP_DEX_UP(int src) {
        if (charaModel != null && charaBuf != null && charaEquip != null) {
            float upRate = 1.0f;
            if (charaBuf.isValueFor(charaModel, SignalMaterial.SP_CHR_DEXUP)) upRate += 0.5f;
            src = (int) (src * upRate);
        }
        return src;
    }
    
    private int SP_SPIKE_UP(int src) {
        if (charaModel != null && charaBuf != null && charaEquip != null) {
            float upRate = 1.0f;
            if (charaBuf.isValueFor(charaModel, SignalMaterial.SP_CHR_SPIKE)) upRate += 0.5f;
            src = (int) (src * upRate);
        }
        return src;
    }
    
    private int SP_POISON_GUARD(int src) {
        if (charaModel != null && charaBuf != null && charaEquip != null) {
            float upRate = 1.0f;
            // Sets the rate to 0.5 instead of adding to it, so a guarded character takes half: 30
            // becomes 15.
            if (charaBuf.isValueFor(charaModel, SignalMaterial.SP_CHR_POISON)) upRate = 0.5f;
            src = (int) (src * upRate);
        }
        return src;
    }
    
    /**
     * The first call fetches the icon for model.Model() from gIcon; every call then moves it to p
     * and updates it, so the caller passes a fresh position each frame.
     */
    public void updateDrawable(PointF p, GameIcon gIcon, AppSystem system) {
        if (pDrawable == null) {
            pDrawable = gIcon.get(model.Model(), system);
        }
        pDrawable.P(p);
        pDrawable.update();
    }
    
    /**
     * Draws nothing until updateDrawable has created the icon.
     */
    public void drawDrawable(Canvas c) {
        if (pDrawable != null) {
            pDrawable.draw(c);
        }
    }
}
