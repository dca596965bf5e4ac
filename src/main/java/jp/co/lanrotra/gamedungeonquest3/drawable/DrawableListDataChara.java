/*
 * Builds the character list for a paged list view. showList copies the status's characters,
 * leaving out any that share the excluded character's signal id. It sorts them by sortValue, with
 * signal id as the tie-break, then hands off to the base class through setSelf and showList. The
 * base class calls num, createInfo and createSelf to fill each row's DrawableParts, and
 * onSelectedPart passes the chosen row's key to the stored callback. The static createInfo picks
 * one of two row layouts by viewValue: a stats row with an experience bar, or a row listing the
 * character's buffs taken from GameCharaBuf.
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

import jp.co.lanrotra.gamedungeonquest3.data.GameDataChara;
import jp.co.lanrotra.gamedungeonquest3.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest3.drawable.callback.DrawableListCallback;
import jp.co.lanrotra.gamedungeonquest3.drawable.effect.DrawableProgressLongBarEffect;
import jp.co.lanrotra.gamedungeonquest3.game.GameCharaBuf;
import jp.co.lanrotra.gamedungeonquest3.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalCharaAction;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalCharaModel;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest3.util.ColorUtil;
import jp.co.lanrotra.gamedungeonquest3.util.GameUtil;
import jp.co.lanrotra.gamedungeonquest3.util.IconUtil;
import jp.co.lanrotra.gamedungeonquest3.util.TextUtil;
import jp.brironor.contents.common.system.AppSystem;
import jp.brironor.contents.common.view.SurfaceViewController;
import jp.brironor.contents.common.view.drawable.Drawable;
import jp.brironor.contents.common.view.drawable.DrawableAnimation;
import jp.brironor.contents.common.view.drawable.DrawableParts;
import jp.brironor.contents.common.view.drawable.DrawableText;
import jp.brironor.contents.common.view.drawable.motion.DrawableStayMotion;
import jp.brironor.contents.common.view.scene.SceneMgrController;

/**
 * Character version of DrawableListData. All of its state is set by showList, so showList must run
 * before reShowList, row building or selection can do anything useful.
 */
public class DrawableListDataChara extends DrawableListData {
    //game
    private GameStatus gStatus;
    /**
     * Character kept out of the list and drawn instead as the self row by createSelf. It is
     * matched by signal id, not by object identity.
     */
    private GameDataChara gIgnore;
    /**
     * Receives the key of a selected row. onSelectedPart calls it without a null check, so
     * showList must have stored it before any row is selected.
     */
    private DrawableListCallback gCallback;
    //def
    private GameCharaBuf pCharaBuf;
    /**
     * Filtered and sorted copy of the status's characters. It stays null until showList sees a
     * non-null source list; until then num reports 0 rows.
     */
    private List<GameDataChara> pList;

    /**
     * initialize
     */
    public DrawableListDataChara(RectF inRect, final SurfaceViewController inCtr,
                                 final SceneMgrController inMgr,
                                 final DrawableMessageController inCtrMessage,
                                 final DrawableSelectorController inCtrSelector) {
        // Every field starts as null; nothing is shown until showList is called.
        super(inRect, inCtr, inMgr, inCtrMessage, inCtrSelector);
        gStatus = null;
        gIgnore = null;
        gCallback = null;
        pCharaBuf = null;
        pList = null;
    }

    /**
     * 一覧を表示
     */
    public void showList(GameStatus status,
                         GameDataChara ignore,
                         DrawableListCallback callback) {
        //game
        gStatus = status;
        // The arguments are kept so that reShowList can repeat the same call after a sort, view or
        // filter change.
        gIgnore = ignore;
        gCallback = callback;
        //def
        pCharaBuf = new GameCharaBuf(gStatus);
        //list
        List<GameDataChara> srcList = gStatus.getCharas();
        // A null character list skips the rebuild, the sort, setSelf and showList entirely. An
        // empty one is rebuilt and shown empty.
        if (srcList != null) {
            // A fresh list is built on each call, so a reload picks up characters added to or
            // removed from the status since the last show.
            pList = new ArrayList<GameDataChara>();
            for (GameDataChara srcData : srcList) {
                // Exclusion compares signal ids, so every entry with the ignored character's
                // signal id is dropped. For example, if gIgnore has signal 7, all signal-7
                // characters are skipped, not just that one object.
                if (gIgnore != null && srcData.getSignalId() == gIgnore.getSignalId()) {
                    continue;
                }
                //add
                pList.add(srcData);
            }
            //sort
            Collections.sort(pList, new Comparator<GameDataChara>() {
                @Override
                public int compare(GameDataChara lhs, GameDataChara rhs) {
                    // A compare that stays at 0 falls through to the signal-id tie-break below.
                    int compare = 0;
                    // If sortValue is past the end of SORTS, no branch is taken and only the
                    // tie-break orders the list. Otherwise each branch tests whether the entry at
                    // sortValue equals the entry at one fixed index from 0 to 6. In the descending
                    // branches rhs comes first: for ids 5 and 9, compare(5, 9) returns 9 - 5 = 4,
                    // so 9 sorts ahead of 5.
                    if (SORTS.length <= sortValue) {
                        //nop
                    } else if (SORTS[0].equals(SORTS[sortValue])) {
                        //idが新しい順
                        compare = rhs.getId() - lhs.getId();
                    } else if (SORTS[1].equals(SORTS[sortValue])) {
                        //idが古い順
                        compare = lhs.getId() - rhs.getId();
                    } else if (SORTS[2].equals(SORTS[sortValue])) {
                        //ランクが高い順
                        compare = rhs.getRank() - lhs.getRank();
                    } else if (SORTS[3].equals(SORTS[sortValue])) {
                        //ランクが低い順
                        compare = lhs.getRank() - rhs.getRank();
                    } else if (SORTS[4].equals(SORTS[sortValue])) {
                        //レベルが高い順
                        compare = rhs.getLv() - lhs.getLv();
                    } else if (SORTS[5].equals(SORTS[sortValue])) {
                        //レベルが低い順
                        compare = lhs.getLv() - rhs.getLv();
                    } else if (SORTS[6].equals(SORTS[sortValue])) {
                        //signalが小さい順
                        compare = lhs.getSignalId() - rhs.getSignalId();
                    }
                    // The tie-break is ascending signal id, which gives equal ranks or levels a
                    // stable order. For option 6 it only repeats the same test.
                    if (compare == 0) {
                        //signalが小さい順
                        compare = lhs.getSignalId() - rhs.getSignalId();
                    }
                    return compare;
                }
            });
            //self
            setSelf();
            //list
            showList();
        }
    }

    /*************************************************************
     * common
     *************************************************************/

    @Override
    protected GameSharedPreferences.VALUE keySort() {
        // Preference key for this list's sort choice; the keys below cover the view mode and
        // filter flag, keeping character settings apart from other lists.
        return GameSharedPreferences.VALUE.SORT_CHARA;
    }

    @Override
    protected GameSharedPreferences.VALUE keyView() {
        return GameSharedPreferences.VALUE.VIEW_CHARA;
    }

    @Override
    protected GameSharedPreferences.FLAG keyFilter() {
        return GameSharedPreferences.FLAG.FILTER_CHARA;
    }

    /**
     * リロード
     */
    @Override
    public void reShowList() {
        // Repeats the last showList call, so the character list is read again from gStatus rather
        // than reusing pList.
        showList(gStatus, gIgnore, gCallback);
    }

    /*************************************************************
     * data
     *************************************************************/

    @Override
    protected int pagePartsMax() {
        // Rows shown per page.
        return 4;
    }

    @Override
    protected int num() {
        // Returns 0 before the first successful showList, so the base class shows an empty list.
        return (pList != null) ? pList.size() : 0;
    }

    @Override
    protected void createInfo(int index, DrawableParts parts, AppSystem system) {
        // The bounds check makes an out-of-range index a no-op, leaving the parts empty.
        if (pList != null && pList.size() > index) {
            createInfo(viewValue, pList.get(index), pCharaBuf, parts, system);
        }
    }

    @Override
    protected void createSelf(DrawableParts parts, AppSystem system) {
        // The self row exists only when a character was excluded.
        if (gIgnore != null) {
            createInfo(viewValue, gIgnore, pCharaBuf, parts, system);
        }
    }

    @Override
    protected void onSelectedPart(DrawableParts pSelectedPart) {
        super.onSelectedPart(pSelectedPart);
        // Keys are set with setKey(data) to a GameDataChara, so rows that never had a key set do
        // not trigger the callback.
        if (pSelectedPart.getKey() != null) {
            gCallback.onSelected(pSelectedPart.getKey());
        }
    }

    /*************************************************************
     * info
     *************************************************************/

    //表示形式で切り替え
    public static void createInfo(int viewValue, GameDataChara data,
                                  GameCharaBuf charaBuf,
                                  DrawableParts parts, AppSystem system) {
        // A view value of 0 selects the stats layout, and it passes a null effect so a new
        // experience bar is made. Any other value selects the buff layout.
        if (viewValue == 0) {
            createInfo_0_(data, parts, null, system);
        } else {
            createInfo_1_(data, charaBuf, parts, system);
        }
    }

    //普通
    public static void createInfo_0_(GameDataChara data,
                                     DrawableParts parts,
                                     DrawableProgressLongBarEffect effect,
                                     AppSystem system) {
        // Stats layout: the sprite on the left, a caption at the top, and two text columns at x
        // 156 and 315 with rows 21 px apart.
        SignalCharaModel signal = data.getSignal();
        //chara
        DrawableAnimation pAnimation = new DrawableAnimation(new PointF(120, 90),
                new DrawableStayMotion(), data.getSignal(), SignalCharaAction.STY,
                SignalCharaAction.values(), null, system);
        // The sprite is constructed at (120, 90) but placed at (80, 96), and its action and motion
        // are set again after construction.
        pAnimation.P(new PointF(80, 96));
        pAnimation.setAction(SignalCharaAction.STY);
        pAnimation.setMotion(new DrawableStayMotion());
        parts.addPartDrawable(pAnimation);
        //make
        DrawableText captionText = TextUtil.generate(parts.R(), system);
        DrawableText levelText = TextUtil.generate(parts.R(), system);
        DrawableText expText = TextUtil.generate(parts.R(), system);
        DrawableText hpText = TextUtil.generate(parts.R(), system);
        DrawableText strText = TextUtil.generate(parts.R(), system);
        DrawableText dexText = TextUtil.generate(parts.R(), system);
        DrawableText mgcText = TextUtil.generate(parts.R(), system);
        //text
        captionText.setText(signal.Caption());
        // Shows the current level over the level cap for the character's rank. For example, level
        // 12 shows "LV 12/" followed by GameUtil.levelMax of the rank.
        levelText.setText("LV " + data.getLv() + "/" + GameUtil.levelMax(data.getRank()));
        expText.setText("EXP ");
        // HP and the three stats come from the signal's base values scaled by the current level
        // through GameUtil.
        hpText.setText("HP " + GameUtil.levelValueForCharaVit(signal.Vit(), data.getLv()));
        strText.setText("力量 " + GameUtil.levelValueForCharaSts(signal.Str(), data.getLv()));
        dexText.setText("智力 " + GameUtil.levelValueForCharaSts(signal.Dex(), data.getLv()));
        mgcText.setText("魔法 " + GameUtil.levelValueForCharaSts(signal.Mgc(), data.getLv()));
        //text size
        captionText.setTextSize(16);
        levelText.setTextSize(16);
        expText.setTextSize(16);
        hpText.setTextSize(16);
        strText.setTextSize(16);
        dexText.setTextSize(16);
        mgcText.setTextSize(16);
        //text align
        captionText.setTextAlign(0, 0);
        levelText.setTextAlign(0, 0);
        expText.setTextAlign(0, 0);
        hpText.setTextAlign(0, 0);
        strText.setTextAlign(0, 0);
        dexText.setTextAlign(0, 0);
        mgcText.setTextAlign(0, 0);
        //text color
        captionText.setTextColor(Color.WHITE);
        levelText.setTextColor(Color.WHITE);
        expText.setTextColor(Color.WHITE);
        hpText.setTextColor(Color.WHITE);
        strText.setTextColor(Color.WHITE);
        dexText.setTextColor(Color.WHITE);
        mgcText.setTextColor(Color.WHITE);
        //text offset
        captionText.setTextOffset(new PointF(136, 15));
        // Row y values are 36, 57, 78 and an optional 99, each 21 px apart; the caption sits above
        // them at y 15.
        levelText.setTextOffset(new PointF(156, 36));
        expText.setTextOffset(new PointF(315, 36));
        hpText.setTextOffset(new PointF(156, 57));
        strText.setTextOffset(new PointF(315, 57));
        dexText.setTextOffset(new PointF(156, 78));
        mgcText.setTextOffset(new PointF(315, 78));
        //add
        parts.addPartDrawable(captionText);
        parts.addPartDrawable(levelText);
        parts.addPartDrawable(expText);
        parts.addPartDrawable(hpText);
        parts.addPartDrawable(strText);
        parts.addPartDrawable(dexText);
        parts.addPartDrawable(mgcText);
        //effect
        if (effect == null) {
            effect = new DrawableProgressLongBarEffect();
        }
        // The bar is 70 x 12 and sits at (375, 38), right of the "EXP " label at x 315, on the
        // level row.
        effect.setRect(new Point(70, 12), 1.0f, 1);
        effect.setRectPosition(0, 0, new Point(375, 38));
        effect.setValueColor(ColorUtil.YAMABUKI);
        effect.setMaxColor(Color.GRAY, Color.WHITE);
        // The bar shows progress within the current level: its max is the experience needed to
        // level up from the current level, and its value is the stored experience.
        effect.setMax(GameUtil.levelUpExp(data.getLv()));
        effect.setValue(data.getExp());
        // The bar is attached to the EXP text rather than added as its own part, so it is drawn
        // with that label.
        expText.setEffect(effect);
        //sp
        if (signal.Sp() != null) {
            DrawableText spText = TextUtil.generate(parts.R(), system);
            spText.setText("SP " + signal.Sp().Name());
            //text size
            spText.setTextSize(16);
            //text align
            spText.setTextAlign(0, 0);
            //text color
            spText.setTextColor(Color.WHITE);
            //text offset
            spText.setTextOffset(new PointF(156, 99));
            //add
            parts.addPartDrawable(spText);
        }
        //key
        parts.setKey(data);
    }

    //バフ一覧
    public static void createInfo_1_(GameDataChara data,
                                     GameCharaBuf charaBuf,
                                     DrawableParts parts,
                                     AppSystem system) {
        // Buff layout: the same sprite and caption as the stats layout, then one icon-and-name
        // line per buff.
        SignalCharaModel signal = data.getSignal();
        //chara
        DrawableAnimation pAnimation = new DrawableAnimation(new PointF(120, 90),
                new DrawableStayMotion(), data.getSignal(), SignalCharaAction.STY,
                SignalCharaAction.values(), null, system);
        pAnimation.P(new PointF(80, 96));
        pAnimation.setAction(SignalCharaAction.STY);
        pAnimation.setMotion(new DrawableStayMotion());
        parts.addPartDrawable(pAnimation);
        //make
        DrawableText captionText = TextUtil.generate(parts.R(), system);
        //text
        captionText.setText(signal.Caption());
        //text size
        captionText.setTextSize(16);
        //text align
        captionText.setTextAlign(0, 0);
        //text color
        captionText.setTextColor(Color.WHITE);
        //text offset
        captionText.setTextOffset(new PointF(136, 15));
        //add
        parts.addPartDrawable(captionText);
        //buf
        int yPositionIndex = 0;
        // Each buff from charaBuf for this signal gets line i, with the icon at y 30 + 21i and the
        // name at y 36 + 21i. For example, the third buff (i = 2) puts its icon at y 72 and its
        // name at y 78. The count is not limited here.
        for (SignalMaterial m : charaBuf.getListFor(data.getSignal())) {
            Drawable iconDrawable = IconUtil.getIcon(m.Model(), system);
            iconDrawable.P(new PointF(156, yPositionIndex * 21 + 30));
            parts.addPartDrawable(iconDrawable);
            //make
            DrawableText nameText = TextUtil.generate(parts.R(), system);
            //text
            nameText.setText(m.Name());
            //text size
            nameText.setTextSize(16);
            //text align
            nameText.setTextAlign(0, 0);
            //text color
            nameText.setTextColor(Color.WHITE);
            //text offset
            nameText.setTextOffset(new PointF(184, yPositionIndex * 21 + 36));
            //add
            parts.addPartDrawable(nameText);
            // Advancing the index after each buff moves the next icon and name down one 21 px
            // line.
            yPositionIndex++;
        }
        //key
        parts.setKey(data);
    }

}
