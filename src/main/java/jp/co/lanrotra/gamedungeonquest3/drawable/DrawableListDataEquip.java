/*
 * Builds and draws a selectable list of a status's equips, with one DrawableParts row for each
 * equip shown. showList reads the equips from GameStatus, drops any that match the ignored equip's
 * signal id or that the base filter rejects, and sorts the rest by the current sort choice. It
 * then hands drawing to the base list through setSelf and showList, and the base list calls back
 * num, createInfo and createSelf. Each row's key is its GameDataEquip, and onSelectedPart passes
 * that key to the stored callback. The static createInfo methods are public, so other code can
 * draw an equip row in either layout.
 */
package jp.co.lanrotra.gamedungeonquest3.drawable;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest3.data.GameDataEquip;
import jp.co.lanrotra.gamedungeonquest3.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest3.drawable.callback.DrawableListCallback;
import jp.co.lanrotra.gamedungeonquest3.drawable.effect.DrawableProgressLongBarEffect;
import jp.co.lanrotra.gamedungeonquest3.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalEquip;
import jp.co.lanrotra.gamedungeonquest3.util.ColorUtil;
import jp.co.lanrotra.gamedungeonquest3.util.GameUtil;
import jp.co.lanrotra.gamedungeonquest3.util.IconUtil;
import jp.co.lanrotra.gamedungeonquest3.util.TextUtil;
import jp.brironor.contents.common.system.AppSystem;
import jp.brironor.contents.common.view.SurfaceViewController;
import jp.brironor.contents.common.view.drawable.Drawable;
import jp.brironor.contents.common.view.drawable.DrawableParts;
import jp.brironor.contents.common.view.drawable.DrawableText;
import jp.brironor.contents.common.view.scene.SceneMgrController;

public class DrawableListDataEquip extends DrawableListData {
    private GameStatus gStatus                  = null;
    /**
     * Equip kept out of the list and drawn instead by createSelf. Null means nothing is excluded
     * and no self row gets drawables.
     */
    private GameDataEquip gIgnore               = null;
    private DrawableListCallback gCallback      = null;

    /**
     * Filtered, sorted equips behind the rows, where the index i in createInfo points into this
     * list. It stays null until showList first runs, so num reports 0 before then.
     */
    private List<GameDataEquip> pList   = null;

    public DrawableListDataEquip(
            RectF inRect,
            SurfaceViewController inCtr, SceneMgrController inMgr,
            DrawableMessageController inCtrMessage, DrawableSelectorController inCtrSelector
    ) {
        super(inRect, inCtr, inMgr, inCtrMessage, inCtrSelector);
        // Runs during construction, so the filter setup is done before the first showList call
        // asks isFilter.
        setFilter();
    }
    /**
     * The arguments are kept so reShowList can rebuild the list with the same inputs. If the
     * status has no equips, the list is rebuilt and redrawn empty.
     */
    public void showList(GameStatus inStatus, GameDataEquip inIgnoreItems, DrawableListCallback inCallback) {
        //メンバ変数保存
        gStatus = inStatus;
        gIgnore = inIgnoreItems;
        gCallback = inCallback;

        List<GameDataEquip> pListPre = gStatus.getEquips();
        if (pListPre == null) {
            pListPre = new ArrayList<GameDataEquip>();
        }
        pList = new ArrayList<GameDataEquip>();
        for (GameDataEquip data : pListPre) {
            //除外対象のアイテムはリストに出さない
            if (gIgnore != null) {
                // Matching is by signal id, not by object identity, so every equip that shares the
                // ignored equip's signal id is dropped.
                if (data.getSignalId() == gIgnore.getSignalId()) {
                    continue;
                }
            }
            SignalEquip signal = data.getSignal();
            // The nine signal values go to isFilter in the order Str, Dex, Mgc, Cut, Pik, Blw,
            // Fir, Wat, Wnd. An equip is kept only when isFilter returns false for them.
            if (! isFilter(new float[]{
                    signal.Str(), signal.Dex(), signal.Mgc(),
                    signal.Cut(), signal.Pik(), signal.Blw(),
                    signal.Fir(), signal.Wat(), signal.Wnd()
            })) {
                pList.add(data);
            }
        }
        // Orders by the SORTS entry chosen by sortValue: 0 is id descending, 1 id ascending, 2
        // rank descending, 3 rank ascending, 4 level descending, 5 level ascending, 6 type id
        // ascending. For example, with sortValue 2 and ranks 3 (lhs) and 5 (rhs), 5 - 3 = 2 is
        // positive, so the rank 5 equip comes first.
        Collections.sort(pList, new Comparator<GameDataEquip>() {
            @Override
            public int compare(GameDataEquip lhs, GameDataEquip rhs) {
                int ret = 0;
                // A sortValue past the end of SORTS picks no key. ret stays 0, so only the signal
                // id tie-break orders the list.
                if (SORTS.length <= sortValue) {
                    ;
                } else if (SORTS[0].equals(SORTS[sortValue])) {
                    ret = rhs.getId() - lhs.getId();
                } else if (SORTS[1].equals(SORTS[sortValue])) {
                    ret = lhs.getId() - rhs.getId();
                } else if (SORTS[2].equals(SORTS[sortValue])) {
                    ret = rhs.getSignal().Rank() - lhs.getSignal().Rank();
                } else if (SORTS[3].equals(SORTS[sortValue])) {
                    ret = lhs.getSignal().Rank() - rhs.getSignal().Rank();
                } else if (SORTS[4].equals(SORTS[sortValue])) {
                    ret = rhs.getLv() - lhs.getLv();
                } else if (SORTS[5].equals(SORTS[sortValue])) {
                    ret = lhs.getLv() - rhs.getLv();
                } else if (SORTS[6].equals(SORTS[sortValue])) {
                    ret = lhs.getSignal().Type().Id() - rhs.getSignal().Type().Id();
                }
                // Ties, and the no-key case, fall back to signal id ascending, so equips with
                // equal keys still get a fixed order.
                if (ret == 0) {
                    ret = lhs.getSignalId() - rhs.getSignalId();
                }
                return ret;
            }
        });

        // The base steps run only after pList has been rebuilt and sorted and gIgnore has been
        // stored, so they see the new rows.
        setSelf();
        showList();
    }

    @Override
    protected GameSharedPreferences.VALUE keySort() {
        // Together with keyView and keyFilter, this names the equip-specific preference entries
        // for sort, view and filter, so this list's choices are kept apart from other lists.
        return GameSharedPreferences.VALUE.SORT_EQUIP;
    }
    @Override
    protected GameSharedPreferences.VALUE keyView() {
        return GameSharedPreferences.VALUE.VIEW_EQUIP;
    }
    @Override
    protected GameSharedPreferences.FLAG keyFilter() {
        return GameSharedPreferences.FLAG.FILTER_EQUIP;
    }
    @Override
    public void reShowList() {
        // Reuses the arguments from the last showList call, so showList must have run first. The
        // status's equips are read again, which picks up any changes.
        this.showList(gStatus, gIgnore, gCallback);
    }

    @Override
    protected int pagePartsMax() {
        // Per-page part limit reported to the base list.
        return 4;
    }
    @Override
    protected int num() {
        return pList != null ? pList.size() : 0;
    }
    @Override
    protected void createInfo(int i, DrawableParts parts, AppSystem system) {
        // An index past the end of the list adds nothing, so that part stays empty.
        if (pList == null || pList.size() <= i) {
            return;
        }
        DrawableListDataEquip.createInfo(viewValue, pList.get(i), parts, system);
    }
    @Override
    protected void createSelf(DrawableParts parts, AppSystem system) {
        // With no ignored equip, the self part gets no drawables.
        if (gIgnore != null) {
            DrawableListDataEquip.createInfo(viewValue, gIgnore, parts, system);
        }
    }

    @Override
    protected void onSelectedPart(DrawableParts pSelectedPart) {
        super.onSelectedPart(pSelectedPart);
        if (pSelectedPart.getKey() != null) {
            // The key is the GameDataEquip set by createInfo_0_ or createInfo_1_, so the callback
            // receives the chosen equip. Parts without a key go only to the base handler.
            gCallback.onSelected(pSelectedPart.getKey());
        }
    }

    public static void createInfo(int viewValue, GameDataEquip data, DrawableParts parts, AppSystem system) {
        // viewValue 0 picks the compact layout with level, experience bar and attack. Any other
        // value picks the stat-breakdown layout.
        if (viewValue == 0) {
            createInfo_0_(data, parts, null, system);
        } else {
            createInfo_1_(data, parts, system);
        }
    }
    /**
     * A caller may pass its own DrawableProgressLongBarEffect, which is then configured and
     * attached. Passing null makes a new one.
     */
    public static void createInfo_0_(GameDataEquip data, DrawableParts parts, DrawableProgressLongBarEffect effect, AppSystem system) {
        SignalEquip signal = data.getSignal();

        Drawable icon = IconUtil.getIcon(signal.Model(), system);
        icon.P(new PointF(18, 9));
        parts.addPartDrawable(icon);

        DrawableText nameText  = TextUtil.generate(parts.R(), system);
        DrawableText lvText    = TextUtil.generate(parts.R(), system);
        DrawableText expText   = TextUtil.generate(parts.R(), system);
        DrawableText atkText   = TextUtil.generate(parts.R(), system);

        nameText.setText(signal.Name());
        // The level cap comes from the equip's own data.getRank(), while the ATK line below uses
        // signal.Rank().
        lvText.setText("LV " + data.getLv() + "/" + GameUtil.levelMax(data.getRank()));
        expText.setText("EXP ");
        // ATK is GameUtil.levelValueFor on the sum Str + Dex + Mgc at the current level and signal
        // rank. For example, Str 10, Dex 5 and Mgc 0 pass 15 as the base.
        atkText.setText(
                "ATK " + GameUtil.levelValueFor(
                        signal.Str() + signal.Dex() + signal.Mgc(),
                        data.getLv(),
                        signal.Rank()
                )
        );

        nameText.setTextSize(16);
        lvText.setTextSize(16);
        expText.setTextSize(16);
        atkText.setTextSize(16);

        nameText.setTextAlign(0, 0);
        lvText.setTextAlign(0, 0);
        expText.setTextAlign(0, 0);
        atkText.setTextAlign(0, 0);

        nameText.setTextColor(Color.WHITE);
        lvText.setTextColor(Color.WHITE);
        expText.setTextColor(Color.WHITE);
        atkText.setTextColor(Color.WHITE);

        nameText.setTextOffset(new PointF(46, 15));
        lvText.setTextOffset(new PointF(36, 36));
        expText.setTextOffset(new PointF(230, 36));
        atkText.setTextOffset(new PointF(36, 57));

        parts.addPartDrawable(nameText);
        parts.addPartDrawable(lvText);
        parts.addPartDrawable(expText);
        parts.addPartDrawable(atkText);

        if (effect == null) {
            effect = new DrawableProgressLongBarEffect();
        }
        effect.setRect(new Point(140, 12), 1, 1);
        effect.setRectPosition(0, 0, new Point(290, 38));
        effect.setValueColor(ColorUtil.YAMABUKI);
        effect.setMaxColor(Color.GRAY, Color.WHITE);
        // The bar's maximum is the exp needed at the current level and its value is the current
        // exp. It is attached to expText, so it draws with the EXP label.
        effect.setMax(GameUtil.levelUpExp(data.getLv()));
        effect.setValue(data.getExp());
        expText.setEffect(effect);

        // The special icon and name line are added only when the signal has an Sp. Otherwise the
        // third line stays empty.
        if (data.getSignal().Sp() != null) {
            Drawable icon2 = IconUtil.getIcon(data.getSignal().Sp().Model(), system);
            icon2.P(new PointF(36, 72));
            parts.addPartDrawable(icon2);

            DrawableText speText = TextUtil.generate(parts.R(), system);
            speText.setText(data.getSignal().Sp().Name());
            speText.setTextSize(16);
            speText.setTextAlign(0, 0);
            speText.setTextColor(Color.WHITE);
            speText.setTextOffset(new PointF(64, 78));
            parts.addPartDrawable(speText);
        }

        Drawable icon2 = IconUtil.getIcon(signal.Type().Model(), system);
        icon2.P(new PointF(230, 9));
        parts.addPartDrawable(icon2);

        DrawableText typeText = TextUtil.generate(parts.R(), system);
        typeText.setText(signal.Type().Name());
        typeText.setTextSize(16);
        typeText.setTextAlign(0, 0);
        typeText.setTextColor(Color.WHITE);
        typeText.setTextOffset(new PointF(258, 15));
        parts.addPartDrawable(typeText);

        DrawableText rareText = TextUtil.generate(parts.R(), system);
        // The rarity text comes from DrawableShop.RARE_TEXT for the signal rank. It uses align
        // mode 2 at offset (0, 0), the same mode the stat columns of the other layout use.
        rareText.setText(DrawableShop.RARE_TEXT(signal.Rank()));
        rareText.setTextSize(16);
        rareText.setTextAlign(2, 0);
        rareText.setTextColor(ColorUtil.YAMABUKI);
        rareText.setTextOffset(new PointF(0, 0));
        parts.addPartDrawable(rareText);

        // onSelectedPart forwards this key, so every row built here selects its GameDataEquip.
        parts.setKey(data);
    }
    /**
     * Shows Str, Dex and Mgc as percentages of their sum, and the six values Cut to Wnd scaled by
     * 100. They are laid out in three columns of three rows.
     */
    public static void createInfo_1_(GameDataEquip data, DrawableParts parts, AppSystem system) {
        SignalEquip signal = data.getSignal();

        Drawable icon = IconUtil.getIcon(signal.Model(), system);
        icon.P(new PointF(18, 9));
        parts.addPartDrawable(icon);

        DrawableText nameText  = TextUtil.generate(parts.R(), system);
        DrawableText strText   = TextUtil.generate(parts.R(), system);
        DrawableText dexText   = TextUtil.generate(parts.R(), system);
        DrawableText mgcText   = TextUtil.generate(parts.R(), system);
        DrawableText cutText   = TextUtil.generate(parts.R(), system);
        DrawableText pikText   = TextUtil.generate(parts.R(), system);
        DrawableText blwText   = TextUtil.generate(parts.R(), system);
        DrawableText firText   = TextUtil.generate(parts.R(), system);
        DrawableText watText   = TextUtil.generate(parts.R(), system);
        DrawableText wndText   = TextUtil.generate(parts.R(), system);

        nameText.setText(signal.Name());
        // Each share uses integer division: Str 30, Dex 10 and Mgc 10 give 30*100/50 = 60. A value
        // of 0 or below prints 0 without dividing, so all-zero stats never divide by zero.
        strText.setText(String.format("力量 %3d%%", signal.Str() > 0 ? signal.Str()*100/(signal.Str() + signal.Dex() + signal.Mgc()) : 0));
        dexText.setText(String.format("智力 %3d%%", signal.Dex() > 0 ? signal.Dex()*100/(signal.Str() + signal.Dex() + signal.Mgc()) : 0));
        mgcText.setText(String.format("魔法 %3d%%", signal.Mgc() > 0 ? signal.Mgc()*100/(signal.Str() + signal.Dex() + signal.Mgc()) : 0));
        // These values are multiplied by 100 and cast to int, which drops any fraction, so 0.257
        // shows as 25.
        cutText.setText(String.format("切 %3d%%", (int)(100*signal.Cut())));
        pikText.setText(String.format("混 %3d%%", (int)(100*signal.Pik())));
        blwText.setText(String.format("锤 %3d%%", (int)(100*signal.Blw())));
        firText.setText(String.format("火 %3d%%", (int)(100*signal.Fir())));
        watText.setText(String.format("水 %3d%%", (int)(100*signal.Wat())));
        wndText.setText(String.format("风 %3d%%", (int)(100*signal.Wnd())));

        nameText.setTextSize(16);
        strText.setTextSize(16);
        dexText.setTextSize(16);
        mgcText.setTextSize(16);
        cutText.setTextSize(16);
        pikText.setTextSize(16);
        blwText.setTextSize(16);
        firText.setTextSize(16);
        watText.setTextSize(16);
        wndText.setTextSize(16);

        nameText.setTextAlign(0, 0);
        strText.setTextAlign(2, 0);
        dexText.setTextAlign(2, 0);
        mgcText.setTextAlign(2, 0);
        cutText.setTextAlign(2, 0);
        pikText.setTextAlign(2, 0);
        blwText.setTextAlign(2, 0);
        firText.setTextAlign(2, 0);
        watText.setTextAlign(2, 0);
        wndText.setTextAlign(2, 0);

        nameText.setTextColor(Color.WHITE);
        strText.setTextColor(Color.WHITE);
        dexText.setTextColor(Color.WHITE);
        mgcText.setTextColor(Color.WHITE);
        cutText.setTextColor(Color.WHITE);
        pikText.setTextColor(Color.WHITE);
        blwText.setTextColor(Color.WHITE);
        firText.setTextColor(Color.WHITE);
        watText.setTextColor(Color.WHITE);
        wndText.setTextColor(Color.WHITE);

        nameText.setTextOffset(new PointF(46, 15));
        // With align mode 2, the negative x offsets place the three columns at -315, -170 and -15.
        // The rows sit 21 px apart at y 36, 57 and 78.
        strText.setTextOffset(new PointF(-315, 36));
        dexText.setTextOffset(new PointF(-315, 57));
        mgcText.setTextOffset(new PointF(-315, 78));
        cutText.setTextOffset(new PointF(-170, 36));
        pikText.setTextOffset(new PointF(-170, 57));
        blwText.setTextOffset(new PointF(-170, 78));
        firText.setTextOffset(new PointF(-15, 36));
        watText.setTextOffset(new PointF(-15, 57));
        wndText.setTextOffset(new PointF(-15, 78));

        parts.addPartDrawable(nameText);
        parts.addPartDrawable(strText);
        parts.addPartDrawable(dexText);
        parts.addPartDrawable(mgcText);
        parts.addPartDrawable(cutText);
        parts.addPartDrawable(pikText);
        parts.addPartDrawable(blwText);
        parts.addPartDrawable(firText);
        parts.addPartDrawable(watText);
        parts.addPartDrawable(wndText);

        Drawable icon2 = IconUtil.getIcon(signal.Type().Model(), system);
        icon2.P(new PointF(230, 9));
        parts.addPartDrawable(icon2);

        DrawableText typeText = TextUtil.generate(parts.R(), system);
        typeText.setText(signal.Type().Name());
        typeText.setTextSize(16);
        typeText.setTextAlign(0, 0);
        typeText.setTextColor(Color.WHITE);
        typeText.setTextOffset(new PointF(258, 15));
        parts.addPartDrawable(typeText);

        DrawableText rareText = TextUtil.generate(parts.R(), system);
        rareText.setText(DrawableShop.RARE_TEXT(signal.Rank()));
        rareText.setTextSize(16);
        rareText.setTextAlign(2, 0);
        rareText.setTextColor(ColorUtil.YAMABUKI);
        rareText.setTextOffset(new PointF(0, 0));
        parts.addPartDrawable(rareText);

        parts.setKey(data);
    }
}
