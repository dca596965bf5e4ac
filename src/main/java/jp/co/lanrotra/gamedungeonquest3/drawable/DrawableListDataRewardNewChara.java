/*
 * Lists the character models the player does not yet own, five per page, and reports the chosen
 * one through a DrawableListCallback. showList reads the party from GameStatus and builds pList
 * with one generated GameDataChara for every SignalCharaModel whose id matches no owned
 * character's signal id. It then either shows the list or cancels when none are left. A
 * GameCharaBuf built from the same status is kept for the second view layout, and reShowList
 * repeats the whole build.
 */
package jp.co.lanrotra.gamedungeonquest3.drawable;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest3.data.GameDataChara;
import jp.co.lanrotra.gamedungeonquest3.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest3.drawable.callback.DrawableListCallback;
import jp.co.lanrotra.gamedungeonquest3.game.GameCharaBuf;
import jp.co.lanrotra.gamedungeonquest3.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalCharaModel;
import jp.co.lanrotra.gamedungeonquest3.util.GameUtil;
import jp.brironor.contents.common.system.AppSystem;
import jp.brironor.contents.common.view.SurfaceViewController;
import jp.brironor.contents.common.view.drawable.DrawableParts;
import jp.brironor.contents.common.view.scene.SceneMgrController;

public class DrawableListDataRewardNewChara extends DrawableListData {

    // ゲーム状態
    private GameStatus gStatus = null;

    // コールバック
    private DrawableListCallback gCallback = null;

    // ゲームバッファ
    private GameCharaBuf pCharaBuf = null;

    // ゲームデータ
    private List<GameDataChara> pList = null;

    /**
     * コンストラクタ
     * @param inRect
     * @param inCtr
     * @param inMgr
     * @param inCtrMessage
     * @param inCtrSelector
     */
    public DrawableListDataRewardNewChara(RectF inRect, SurfaceViewController inCtr, SceneMgrController inMgr, DrawableMessageController inCtrMessage, DrawableSelectorController inCtrSelector) {
        super(
            inRect,
            new RectF(10.0f, 40.0f, 470.0f, 680.0f),
            inCtr, inMgr, inCtrMessage, inCtrSelector);
    }

    /**
     * ゲームデータリストの表示
     * @param status
     * @param callback
     */
    public void showList(GameStatus status, DrawableListCallback callback) {
        this.gStatus = status;
        this.gCallback = callback;
        // The buffer is rebuilt from the status on every call, so layout 1 uses the status passed
        // in most recently.
        this.pCharaBuf = new GameCharaBuf(this.gStatus);
        List<GameDataChara> srcList = this.gStatus.getCharas();
        // With a null or empty party the method returns with nothing shown and no cancel, and
        // pList keeps any earlier contents.
        if ((null != srcList) && (srcList.size() > 0)) {
            this.pList = new ArrayList<>();
            // Checks every model against every owned character, so the cost grows with model count
            // times party size. A model counts as owned when its Id equals a character's signal
            // id.
            for (SignalCharaModel charaModel : SignalCharaModel.values()) {
                boolean bExist = false;
                for (GameDataChara charaData : this.gStatus.getCharas()) {
                    if (charaModel.Id() == charaData.getSignalId()) {
                        bExist = true;
                        break;
                    }
                }
                // Only unowned models are added, in SignalCharaModel declaration order, since no
                // sort is applied.
                if (!bExist) this.pList.add(GameUtil.generateCharaData(charaModel, 1));
            }
            // When every model is already owned, the callback's cancel ends the selection instead
            // of showing an empty list.
            if (this.pList.size() > 0)
                super.showList();
            else
                this.gCallback.onSelectedCancel();
        }
    }

    /**
     * ソート用保存キーの取得
     * @return
     */
    @Override
    protected GameSharedPreferences.VALUE keySort() {
        return null;
    }

    /**
     * 表示内容保存用キーの取得
     * @return
     */
    @Override
    protected GameSharedPreferences.VALUE keyView() {
        return GameSharedPreferences.VALUE.VIEW_CHARA;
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
        showList(this.gStatus, this.gCallback);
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
        // Out-of-range indexes add nothing; the stored buffer is passed along for layout 1.
        if ((this.pList != null) && (this.pList.size() > index))
            createInfo(this.viewValue, this.pList.get(index), this.pCharaBuf, parts, system);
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
        // A selection is reported only when the part has a key and a callback has been set.
        if ((null != pSelectedPart.getKey()) && (null != this.gCallback))
            this.gCallback.onSelected(pSelectedPart.getKey());
    }

    /**
     * 選択の中断
     */
    @Override
    public void onSelectedCancel() {
        // Cancel is forwarded to the callback when one is set; otherwise it does nothing.
        if (null != this.gCallback)
            this.gCallback.onSelectedCancel();
    }

    /**
     * 情報の生成
     * @param viewType
     * @param data
     * @param charaBuf
     * @param parts
     * @param system
     */
    public static void createInfo(int viewType, GameDataChara data, GameCharaBuf charaBuf, DrawableParts parts, AppSystem system) {
        // View type 0 uses the first character layout with a null third argument; any other value
        // uses the second, which also takes charaBuf.
        if (0 == viewType) DrawableListDataChara.createInfo_0_(data, parts, null, system);
        else DrawableListDataChara.createInfo_1_(data, charaBuf, parts, system);
    }

}
