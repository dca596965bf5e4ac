/*
 * Enumerates the sound effects, each constant bound to the MP3 file name it plays from and exposed
 * through Name() to code that takes an ISignalSound. Most SE_E_ names parallel an effect constant
 * in SignalEffectModel (SE_E_FIRE and E_FIRE, for example), though nothing in this enum links the
 * two.
 */
package jp.co.lanrotra.gamedungeonquest3.signal;

import jp.brironor.contents.common.signal.ISignalSound;

public enum SignalAudioSound implements ISignalSound
{
    /**
     * Each file name is sound_ plus the lower-cased constant name plus .mp3; for example,
     * SE_E_FIRE_BURN gives sound_se_e_fire_burn.mp3.
     */
    SE_BUTTON("sound_se_button.mp3"),
    SE_LEVELUP("sound_se_levelup.mp3"),
    SE_ENEMY_ERASE("sound_se_enemy_erase.mp3"),
    SE_E_CUT("sound_se_e_cut.mp3"),
    SE_E_PIK("sound_se_e_pik.mp3"),
    SE_E_BLW("sound_se_e_blw.mp3"),
    SE_E_SLICE("sound_se_e_slice.mp3"),
    SE_E_CLUSH("sound_se_e_clush.mp3"),
    SE_E_TENKEN("sound_se_e_tenken.mp3"),
    SE_E_FIRE("sound_se_e_fire.mp3"),
    SE_E_FLARE("sound_se_e_flare.mp3"),
    SE_E_ICE("sound_se_e_ice.mp3"),
    SE_E_THUNDER("sound_se_e_thunder.mp3"),
    SE_E_WATER("sound_se_e_water.mp3"),
    SE_E_EARTH("sound_se_e_earth.mp3"),
    SE_E_FORCE("sound_se_e_force.mp3"),
    SE_E_MANA("sound_se_e_mana.mp3"),
    SE_E_EVIL("sound_se_e_evil.mp3"),
    SE_E_CURSE("sound_se_e_curse.mp3"),
    SE_E_HEAL("sound_se_e_heal.mp3"),
    SE_E_POISON("sound_se_e_poison.mp3"),
    SE_E_DISPEL("sound_se_e_dispel.mp3"),
    SE_E_CHARGE("sound_se_e_charge.mp3"),
    SE_E_SP("sound_se_e_sp.mp3"),
    SE_E_FIRE_BURN("sound_se_e_fire_burn.mp3"),
    SE_E_ICE_BURN("sound_se_e_ice_burn.mp3"),
    SE_E_THUNDER_STORM("sound_se_e_thunder_storm.mp3"),
    SE_E_WIND_STORM("sound_se_e_wind_storm.mp3"),
    SE_E_WATER_FALL("sound_se_e_water_fall.mp3"),
    SE_E_EARTH_QUAKE("sound_se_e_earth_quake.mp3"),
    SE_E_SONG("sound_se_e_song.mp3"),
    SE_E_FOTON("sound_se_e_foton.mp3"),
    SE_E_TIME("sound_se_e_time.mp3"),
    SE_E_SAKURA("sound_se_e_sakura.mp3");

    /**
     * Fixed at construction and returned as is by Name(); the enum keeps no other per-constant
     * data.
     */
    private final String NAME;

    SignalAudioSound(String name)
    {
        NAME = name;
    }

    @Override
    public String Name()
    {
        return NAME;
    }
}
