/*
 * Shows a paged list of skill reward candidates, five per page, and reports the picked entry
 * through a DrawableListCallback. showList copies the given list, sorts the copy by the inherited
 * sortValue, stores it in pList and then calls the base showList. num and createInfo read pList by
 * index, and createInfo chooses a layout from the inherited viewValue. reShowList reuses the
 * stored status, source and callback, so showList must have run before it.
 */
package jp.co.lanrotra.gamedungeonquest3.drawable;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest3.data.GameDataSkill;
import jp.co.lanrotra.gamedungeonquest3.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest3.drawable.callback.DrawableListCallback;
import jp.co.lanrotra.gamedungeonquest3.game.GameStatus;
import jp.brironor.contents.common.system.AppSystem;
import jp.brironor.contents.common.view.SurfaceViewController;
import jp.brironor.contents.common.view.drawable.DrawableParts;
import jp.brironor.contents.common.view.scene.SceneMgrController;

public class DrawableListDataRewardSkill extends DrawableListData {

    // ゲーム状態
    private GameStatus gStatus = null;

    // ソース情報
    private List<GameDataSkill> gSrcList = null;

    // コールバック
    private DrawableListCallback gCallback = null;

    // ゲームデータ
    private List<GameDataSkill> pList = null;

    /**
     * コンストラクタ
     * @param inRect
     * @param inCtr
     * @param inMgr
     * @param inCtrMessage
     * @param inCtrSelector
     */
    public DrawableListDataRewardSkill(RectF inRect, SurfaceViewController inCtr, SceneMgrController inMgr, DrawableMessageController inCtrMessage, DrawableSelectorController inCtrSelector) {
        super(
            inRect,
            new RectF(10.0f, 40.0f, 470.0f, 680.0f),
            inCtr, inMgr, inCtrMessage, inCtrSelector);
    }

    /**
     * ゲームデータリストの表示
     * @param status
     * @param srcList
     * @param callback
     */
    public void showList(GameStatus status, List<GameDataSkill> srcList, DrawableListCallback callback) {
        this.gStatus = status;
        this.gSrcList = srcList;
        this.gCallback = callback;
        // A fresh copy means sorting never reorders the caller's srcList, which gSrcList keeps for
        // reShowList; a null srcList throws in the loop.
        this.pList = new ArrayList<>();
        for (GameDataSkill srcData : srcList) {
            this.pList.add(srcData);
        }
        Collections.sort(this.pList, new Comparator<GameDataSkill>() {
            @Override
            public int compare(GameDataSkill lhs, GameDataSkill rhs) {
                int c = 0;
                // A sortValue at or past SORTS.length leaves c at 0, so only the signal id
                // tiebreak decides. Branches match SORTS[sortValue] against SORTS[0..6] by equals,
                // and the first match wins. For SORTS[4], levels 2 and 9 give compare(2,9) = 9 - 2
                // = 7, so level 9 comes first; SORTS[5] is ascending, and SORTS[6] orders by type
                // id ascending.
                if ((DrawableListData.SORTS.length <= sortValue))
                    c = 0;
                else if (DrawableListData.SORTS[0].equals(DrawableListData.SORTS[sortValue]))
                    c = rhs.getId() - lhs.getId();
                else if (DrawableListData.SORTS[1].equals(DrawableListData.SORTS[sortValue]))
                    c = lhs.getId() - rhs.getId();
                else if (DrawableListData.SORTS[2].equals(DrawableListData.SORTS[sortValue]))
                    c = rhs.getSignal().Rank() - lhs.getSignal().Rank();
                else if (DrawableListData.SORTS[3].equals(DrawableListData.SORTS[sortValue]))
                    c = lhs.getSignal().Rank() - rhs.getSignal().Rank();
                else if (DrawableListData.SORTS[4].equals(DrawableListData.SORTS[sortValue]))
                    c = rhs.getLv() - lhs.getLv();
                else if (DrawableListData.SORTS[5].equals(DrawableListData.SORTS[sortValue]))
                    c = lhs.getLv() - rhs.getLv();
                else if (DrawableListData.SORTS[6].equals(DrawableListData.SORTS[sortValue]))
                    c = lhs.getSignal().Type().Id() - rhs.getSignal().Type().Id();
                // Equal keys, and the no-sort case, fall back to ascending signal id, giving a
                // fixed order; signal ids 8 and 4 give 4, placing 4 first.
                if (0 == c) c = lhs.getSignalId() - rhs.getSignalId();
                return c;
            }
        });
        // Called only once pList is fully sorted, so num and createInfo read the final order.
        super.showList();
    }

    /**
     * ソート用保存キーの取得
     * @return
     */
    @Override
    protected GameSharedPreferences.VALUE keySort() {
        return GameSharedPreferences.VALUE.SORT_SKILL;
    }

    /**
     * 表示内容保存用キーの取得
     * @return
     */
    @Override
    protected GameSharedPreferences.VALUE keyView() {
        return GameSharedPreferences.VALUE.VIEW_SKILL;
    }

    /**
     * 表示フィルタリング保存用キーの取得
     * @return
     */
    @Override
    protected GameSharedPreferences.FLAG keyFilter() {
        return null;
    }

    /**
     * リストの再表示
     */
    @Override
    public void reShowList() {
        // Re-sorts the stored source with the current sortValue; if showList never ran, the stored
        // source is null and the copy loop throws.
        showList(this.gStatus, this.gSrcList, this.gCallback);
    }

    /**
     * ページごとの表示数の取得
     * @return
     */
    @Override
    protected int pagePartsMax() {
        return 5;
    }

    /**
     * リスト要素数の取得
     * @return
     */
    @Override
    protected int num() {
        // Reports zero until showList has created pList.
        return (this.pList != null)? this.pList.size(): 0;
    }

    /**
     * 情報の生成
     * @param index
     * @param parts
     * @param system
     */
    @Override
    protected void createInfo(int index, DrawableParts parts, AppSystem system) {
        // An index beyond pList adds nothing to the parts.
        if ((this.pList != null) && (this.pList.size() > index))
            createInfo(this.viewValue, this.pList.get(index), parts, system);
    }

    /**
     * 自身の生成
     * @param parts
     * @param system
     */
    @Override
    protected void createSelf(DrawableParts parts, AppSystem system) {
    }

    /**
     * 部品の選択
     * @param pSelectedPart
     */
    @Override
    protected void onSelectedPart(DrawableParts pSelectedPart) {
        super.onSelectedPart(pSelectedPart);
        // Only keyed parts report a selection, and gCallback is called without a null check, so a
        // non-null callback must be passed to showList first.
        if (null != pSelectedPart.getKey())
            this.gCallback.onSelected(pSelectedPart.getKey());
    }

    /**
     * 情報の生成
     * @param viewType
     * @param data
     * @param parts
     * @param system
     */
    public static void createInfo(int viewType, GameDataSkill data, DrawableParts parts, AppSystem system) {
        // View type 0 uses the first skill layout with a null third argument; every other value
        // uses the second.
        if (0 == viewType) DrawableListDataSkill.createInfo_0_(data, parts, null, system);
        else DrawableListDataSkill.createInfo_1_(data, parts, system);
    }

}
