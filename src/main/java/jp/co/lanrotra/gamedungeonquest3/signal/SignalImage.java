/*
 * Enumerates the image resources (maps, message banners, list frames, buttons, character-change
 * images and the Q_ pictures), each constant holding the file name returned by Name().
 * findByChange turns a character model's signal string into its change-character image by building
 * the expected file name and scanning for it. When no constant matches, it falls back to
 * CHANGE_CHARA1.
 */
package jp.co.lanrotra.gamedungeonquest3.signal;

import jp.brironor.contents.common.signal.ISignalImage;

public enum SignalImage implements ISignalImage
{
    /**
     * Most entries are PNG, but MAP_SUB and every Q_ entry are JPEG, so the extension is part of
     * each stored name.
     */
    MAP_MAIN("common_map_main.png"),
    MAP_HARD("common_map_hard.png"),
    MAP_SUB("common_map_sub.jpg"),
    MAP_FOG("common_map_fog.png"),
    MAP_TITLE("common_map_title.png"),
    MAP_STATUS("common_map_status.png"),

    MSG_LEVELUP("common_msg_levelup.png"),
    MSG_NEW("common_msg_new.png"),
    MSG_UP("common_msg_up.png"),
    MSG_PERFECT("common_msg_perfect.png"),

    MESSAGE("common_message.png"),

    LIST_SMALL("common_list_small.png"),
    LIST_LARGE("common_list_large.png"),
    LIST_SHOP_DATA("common_list_shop_data.png"),
    LIST_RESULT_MATERIAL("common_list_result_material.png"),

    //選択（黄色）
    BTN_EXECUTE("common_btn_execute.png"),

    //選択（黄色小）
    BTN_EXECUTE_SMALL("common_btn_execute_small.png"),

    //選択（緑色小）
    BTN_EXECUTE_MINIMUM("common_btn_execute_minimum.png"),

    //選択（白色）
    BTN_MENU("common_btn_menu.png"),

    //セーブ（入力）
    BTN_SAVE_INPUT("common_btn_save_input.png"),

    //セーブ（管理）
    BTN_SAVE_NUMBER("common_btn_save_number.png"),

    //ショップ（購入／変換）
    BTN_SHOP_1("common_btn_shop_1.png"),

    //ショップ（確認／更新）
    BTN_SHOP_2("common_btn_shop_2.png"),

    //ショップ実行
    BTN_SHOP_EXECUTE("common_btn_shop_execute.png"),

    //データセット
    BTN_DATA_SET("common_btn_data_set.png"),

    //データセットキャラ
    BTN_DATA_SET_CHARA("common_btn_data_set_chara.png"),

    //ＡＰヒーリング
    BTN_AP_HEAL("common_btn_ap_heal.png"),

    //ＳＰストーン
    BTN_STONE("common_btn_stone.png"),

    //オンライン
    BTN_VER("common_btn_ver.png"),

    //メインキャラチェンジ（１）
    CHANGE_CHARA1("common_change_chara1.png"),

    //メインキャラチェンジ（２）
    CHANGE_CHARA2("common_change_chara2.png"),

    //メインキャラチェンジ（３）
    CHANGE_CHARA3("common_change_chara3.png"),

    //メインキャラチェンジ（４）
    CHANGE_CHARA4("common_change_chara4.png"),

    //メインキャラチェンジ（５）
    CHANGE_CHARA5("common_change_chara5.png"),

    //メインキャラチェンジ（６）
    CHANGE_CHARA6("common_change_chara6.png"),

    //メインキャラチェンジ（７）
    CHANGE_CHARA7("common_change_chara7.png"),


    /**
     * Q_ names are q_ plus a three-digit number and a letter: 001 runs from A to I, while 002 to
     * 005 each run from A to C.
     */
    Q_001A("q_001a.jpg"),

    Q_001B("q_001b.jpg"),

    Q_001C("q_001c.jpg"),

    Q_001D("q_001d.jpg"),

    Q_001E("q_001e.jpg"),

    Q_001F("q_001f.jpg"),

    Q_001G("q_001g.jpg"),

    Q_001H("q_001h.jpg"),

    Q_001I("q_001i.jpg"),

    Q_002A("q_002a.jpg"),

    Q_002B("q_002b.jpg"),

    Q_002C("q_002c.jpg"),

    Q_003A("q_003a.jpg"),

    Q_003B("q_003b.jpg"),

    Q_003C("q_003c.jpg"),

    Q_004A("q_004a.jpg"),

    Q_004B("q_004b.jpg"),

    Q_004C("q_004c.jpg"),

    Q_005A("q_005a.jpg"),

    Q_005B("q_005b.jpg"),

    Q_005C("q_005c.jpg"),
    ;

    private final String NAME;

    SignalImage(String name)
    {
        NAME = name;
    }

    /**
     * Builds "common_change_" + modelName + ".png" and returns the constant whose name matches.
     * For example, "chara3" becomes "common_change_chara3.png" and gives CHANGE_CHARA3, matching
     * SignalCharaModel.CHARA3's signal.
     */
    public static SignalImage findByChange(String modelName)
    {
        // This is the default when nothing matches, so an unknown or null modelName yields
        // CHANGE_CHARA1 rather than null. A null becomes the text "null" in the concatenation and
        // matches no constant.
        SignalImage v = CHANGE_CHARA1;
        for (SignalImage value : values())
        {
            if (value.NAME.equals("common_change_" + modelName + ".png"))
            {
                v = value;
                break;
            }
        }
        return v;
    }

    @Override
    public String Name()
    {
        return NAME;
    }
}
