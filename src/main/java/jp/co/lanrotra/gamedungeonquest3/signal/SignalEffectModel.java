/*
 * Lists every visual effect as an ISignalAnimationModel: each constant names its signal, sprite
 * sheet and JSON layout, plus a base-line offset, a UNIT flag and a draw scale. Most attack,
 * magic, recovery and status effects use UNIT true at scale 1.0. Most SP effects set UNIT false
 * with scale 2.0 or 3.0, while the E_SP_CR through E_SP_MK entries keep the ordinary settings.
 * Constants carry only data and expose it through plain accessors.
 */
package jp.co.lanrotra.gamedungeonquest3.signal;

import jp.brironor.contents.common.signal.ISignalAnimationModel;

public enum SignalEffectModel implements ISignalAnimationModel
{
    //物理：斩斩斩
    E_CUT("e_cut", "e_cut.png", "e_cut.json", 0, true, 1.0F),
    /**
     * A second cut effect with its own files and the same settings as E_CUT.
     */
    E_CUT2("e_cut2", "e_cut2.png", "e_cut2.json", 0, true, 1.0F),

    //物理：突突突
    E_PIK("e_pik", "e_pik.png", "e_pik.json", 0, true, 1.0F),

    //物理：拳拳拳
    E_BLW("e_blw", "e_blw.png", "e_blw.json", 0, true, 1.0F),

    //物理：枪枪枪
    E_SLICE("e_slice", "e_slice.png", "e_slice.json", 0, true, 1.0F),

    //物理：锏锏锏
    E_CLUSH("e_clush", "e_clush.png", "e_clush.json", 0, true, 1.0F),

    //物理：天剑
    E_TENKEN("e_tenken", "e_tenken.png", "e_tenken.json", 0, true, 1.0F),


    //魔法：火
    E_FIRE("e_fire", "e_fire.png", "e_fire.json", 0, true, 1.0F),
    /**
     * E_FIRE2 and the E_FLARE entry below it sit under the fire heading and share E_FIRE's
     * settings.
     */
    E_FIRE2("e_fire2", "e_fire2.png", "e_fire2.json", 0, true, 1.0F),
    E_FLARE("e_flare", "e_flare.png", "e_flare.json", 0, true, 1.0F),

    //魔法：冰
    E_ICE("e_ice", "e_ice.png", "e_ice.json", 0, true, 1.0F),

    //魔法：雷
    E_THUNDER("e_thunder", "e_thunder.png", "e_thunder.json", 0, true, 1.0F),

    //魔法：水
    E_WATER("e_water", "e_water.png", "e_water.json", 0, true, 1.0F),

    //魔法：土
    E_EARTH("e_earth", "e_earth.png", "e_earth.json", 0, true, 1.0F),


    //回復：力
    E_FORCE("e_force", "e_force.png", "e_force.json", 0, true, 1.0F),

    //回復：魔
    E_MANA("e_mana", "e_mana.png", "e_mana.json", 0, true, 1.0F),


    //物理：辻斬り
    E_EVIL("e_evil", "e_evil.png", "e_evil.json", 0, true, 1.0F),

    /**
     * The only non-SP effect with a non-zero base line (24).
     */
    E_CURSE("e_curse", "e_curse.png", "e_curse.json", 24, true, 1.0F),

    //魔法：回復
    E_HEAL("e_heal", "e_heal.png", "e_heal.json", 0, true, 1.0F),

    /**
     * E_CROW and the E_TUSK entry below it carry no heading; their settings match the ordinary
     * effects.
     */
    E_CROW("e_crow", "e_crow.png", "e_crow.json", 0, true, 1.0F),

    E_TUSK("e_tusk", "e_tusk.png", "e_tusk.json", 0, true, 1.0F),

    //状態：プイズ
    E_POISON("e_poison", "e_poison.png", "e_poison.json", 0, true, 1.0F),

    //状態：解除
    E_DISPEL("e_dispel", "e_dispel.png", "e_dispel.json", 0, true, 1.0F),

    //状態：バリア
    E_CHARGE("e_charge", "e_charge.png", "e_charge.json", 0, true, 1.0F),

    //状態：変換
    E_CHANGE("e_change", "e_change.png", "e_change.json", 0, true, 1.0F),

    //状態：ＳＰ
    E_SP("e_sp", "e_sp.png", "e_sp.json", 0, true, 1.0F),

    //レベルアップ
    E_LEVELUP("e_levelup", "e_levelup.png", "e_levelup.json", 0, true, 1.0F),

    //パーフェクト
    E_PERFECT("e_levelup", "e_levelup.png", "e_levelup.json", 0, true, 2.0F),

    //パーフェクト(キラ)
    E_KIRA("e_kira", "e_kira.png", "e_kira.json", 0, true, 1.0F),


    //ＳＰ：乱れ斬り
    E_CUT_ALL("e_cut_all", "e_cut_all.png", "e_cut_all.json", 24, false, 3.0F),

    //ＳＰ：ファイアバーン
    E_FIRE_BURN("e_fire_burn", "e_fire_burn.png", "e_fire_burn.json", 0, false, 3.0F),

    //ＳＰ：アイスバーン
    E_ICE_BURN("e_ice_burn", "e_ice_burn.png", "e_ice_burn.json", 0, false, 3.0F),

    //ＳＰ：サンダーストーム
    E_THUNDER_STORM("e_thunder_storm", "e_thunder_storm.png", "e_thunder_storm.json", 0, false, 3.0F),

    //ＳＰ：ウインドストーム
    E_WIND_STORM("e_wind_storm", "e_wind_storm.png", "e_wind_storm.json", 0, false, 3.0F),

    //ＳＰ：ウォーターフォール
    E_WATER_FALL("e_water_fall", "e_water_fall.png", "e_water_fall.json", 0, false, 3.0F),

    //ＳＰ：アースクエイク
    E_EARTH_QUAKE("e_earth_quake", "e_earth_quake.png", "e_earth_quake.json", 0, false, 3.0F),

    //ＳＰ：ソング
    E_SONG("e_song", "e_song.png", "e_song.json", 0, false, 3.0F),

    //ＳＰ：フォトン
    E_FOTON("e_foton", "e_foton.png", "e_foton.json", 24, false, 3.0F),

    //ＳＰ：時間
    E_TIME("e_time", "e_time.png", "e_time.json", 12, false, 2.0F),

    //ＳＰ：太陽
    E_SUN("e_sun", "e_sun.png", "e_sun.json", 12, false, 2.0F),

    //ＳＰ：闪电
    E_SP_FT("e_sp_ft", "e_sp_ft.png", "e_sp_ft.json", 12, false, 3.0F),

    /**
     * Shares E_SP_FT's base line of 12, UNIT false and scale of 3.0.
     */
    E_SP_MG("e_sp_mg", "e_sp_mg.png", "e_sp_mg.json", 12, false, 3.0F),

    //ＳＰ：星
    E_SP_CR("e_sp_cr", "e_sp_cr.png", "e_sp_cr.json", 0, true, 1.0F),

    //ＳＰ：风
    E_SP_SB("e_sp_sb", "e_sp_sb.png", "e_sp_sb.json", 0, true, 1.0F),

    //ＳＰ：气
    E_SP_MT("e_sp_mt", "e_sp_mt.png", "e_sp_mt.json", 0, true, 1.0F),

    //ＳＰ：死亡
    E_SP_SM("e_sp_sm", "e_sp_sm.png", "e_sp_sm.json", 0, true, 1.0F),

    //ＳＰ：斩
    E_SP_MK("e_sp_mk", "e_sp_mk.png", "e_sp_mk.json", 0, true, 1.0F),
    ;

    private final String SIGNAL;
    private final String IMAGE;
    private final String JSON;
    /**
     * Non-zero only for E_CURSE, E_CUT_ALL and E_FOTON (24) and for E_TIME, E_SUN, E_SP_FT and
     * E_SP_MG (12); BaseLine() returns it unchanged.
     */
    private final int BASE_LINE;
    /**
     * True for every non-SP effect and for E_SP_CR to E_SP_MK; this enum only stores it and
     * returns it from Unit().
     */
    private final boolean UNIT;
    /**
     * Ranges from 1.0 to 3.0. E_PERFECT reuses E_LEVELUP's signal, image and JSON at scale 2.0, so
     * this field is the only thing that sets the two apart.
     */
    private final float SCALE;

    SignalEffectModel(String signal, String image, String json, int base_line, boolean unit, float scale)
    {
        SIGNAL = signal;
        IMAGE = image;
        JSON = json;
        BASE_LINE = base_line;
        UNIT = unit;
        SCALE = scale;
    }

    @Override
    public String Signal()
    {
        return SIGNAL;
    }

    @Override
    public String Image()
    {
        return IMAGE;
    }

    @Override
    public String Json()
    {
        return JSON;
    }

    @Override
    public int BaseLine()
    {
        return BASE_LINE;
    }

    public boolean Unit()
    {
        return UNIT;
    }

    public float Scale()
    {
        return SCALE;
    }
}
