/*
 * Shows a paged list of equipment reward candidates, five per page, and reports the picked entry
 * through a DrawableListCallback. showList copies the given list, sorts the copy by the choice
 * held in the inherited sortValue, stores it in pList and then calls the base showList. num and
 * createInfo read pList by index, and createInfo picks one of two layouts from the inherited
 * viewValue. reShowList replays showList with the stored status, source and callback, so showList
 * must run first.
 */
package jp.co.lanrotra.gamedungeonquest3.drawable;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest3.data.GameDataEquip;
import jp.co.lanrotra.gamedungeonquest3.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest3.drawable.callback.DrawableListCallback;
import jp.co.lanrotra.gamedungeonquest3.game.GameStatus;
import jp.brironor.contents.common.system.AppSystem;
import jp.brironor.contents.common.view.SurfaceViewController;
import jp.brironor.contents.common.view.drawable.DrawableParts;
import jp.brironor.contents.common.view.scene.SceneMgrController;

public class DrawableListDataRewardEquip extends DrawableListData {

    // ゲーム状態
    private GameStatus gStatus = null;

    // ソース情報
    private List<GameDataEquip> gSrcList = null;

    // コールバック
    private DrawableListCallback gCallback = null;

    // ゲームデータ
    private List<GameDataEquip> pList = null;

    /**
     * コンストラクタ
     * @param inRect
     * @param inCtr
     * @param inMgr
     * @param inCtrMessage
     * @param inCtrSelector
     */
    public DrawableListDataRewardEquip(RectF inRect, SurfaceViewController inCtr, SceneMgrController inMgr, DrawableMessageController inCtrMessage, DrawableSelectorController inCtrSelector) {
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
    public void showList(GameStatus status, List<GameDataEquip> srcList, DrawableListCallback callback) {
        this.gStatus = status;
        this.gSrcList = srcList;
        this.gCallback = callback;
        // Copying into a new list lets the sort reorder pList without touching the caller's
        // srcList, which gSrcList keeps for reShowList; srcList must not be null or the loop
        // throws.
        this.pList = new ArrayList<>();
        for (GameDataEquip srcData : srcList) {
            this.pList.add(srcData);
        }
        Collections.sort(this.pList, new Comparator<GameDataEquip>() {
            @Override
            public int compare(GameDataEquip lhs, GameDataEquip rhs) {
                int c = 0;
                // An out-of-range sortValue gives 0 here, so only the signal id tiebreak below
                // decides. Each branch compares the selected entry with SORTS[0..6] by equals, and
                // the first equal entry wins. For SORTS[0], ids 3 and 7 give compare(3,7) = 7 - 3
                // = 4, so 7 sorts first; SORTS[1] flips this, rank and level pairs work the same
                // way, and SORTS[6] orders by type id ascending.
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
                // Ties, and the no-sort case, fall back to ascending signal id, so equal ranks or
                // levels still get a fixed order; signal ids 5 and 2 give 3, putting 2 first.
                if (0 == c) c = lhs.getSignalId() - rhs.getSignalId();
                return c;
            }
        });
        // Runs only after pList is sorted, so num and createInfo see the final order.
        super.showList();
    }

    /**
     * ソート用保存キーの取得
     * @return
     */
    @Override
    protected GameSharedPreferences.VALUE keySort() {
        return GameSharedPreferences.VALUE.SORT_EQUIP;
    }

    /**
     * 表示内容保存用キーの取得
     * @return
     */
    @Override
    protected GameSharedPreferences.VALUE keyView() {
        return GameSharedPreferences.VALUE.VIEW_EQUIP;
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
        // Rebuilds from the stored source list, so entries are re-sorted with the current
        // sortValue; before any showList call the stored source is null and the copy loop throws.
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
        // Zero before the first showList, while pList is still null.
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
        // An index past the end of pList adds nothing to the parts.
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
        // Only parts with a key report a selection. gCallback is used without a null check, so the
        // list must be shown with a non-null callback first.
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
    public static void createInfo(int viewType, GameDataEquip data, DrawableParts parts, AppSystem system) {
        // View type 0 uses the first equipment layout with a null third argument; any other value,
        // not only 1, uses the second.
        if (0 == viewType) DrawableListDataEquip.createInfo_0_(data, parts, null, system);
        else DrawableListDataEquip.createInfo_1_(data, parts, system);
    }

}
