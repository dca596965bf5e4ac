/*
 * Lists the characters already in the party, five per page, drawing each with its standing
 * animation and current stats, and reports the picked character through a DrawableListCallback.
 * showList takes the party from GameStatus into pList and shows it, or cancels when the party is
 * empty. The static createInfo lays out each row and stores the GameDataChara as the part's key,
 * which onSelectedPart passes to onSelected. No sort, view or filter key is given, and createInfo
 * draws the same layout for every view type.
 */
package jp.co.lanrotra.gamedungeonquest3.drawable;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

import jp.co.lanrotra.gamedungeonquest3.data.GameDataChara;
import jp.co.lanrotra.gamedungeonquest3.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest3.drawable.callback.DrawableListCallback;
import jp.co.lanrotra.gamedungeonquest3.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalCharaAction;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalCharaModel;
import jp.co.lanrotra.gamedungeonquest3.util.ColorUtil;
import jp.co.lanrotra.gamedungeonquest3.util.GameUtil;
import jp.co.lanrotra.gamedungeonquest3.util.TextUtil;
import jp.brironor.contents.common.system.AppSystem;
import jp.brironor.contents.common.view.SurfaceViewController;
import jp.brironor.contents.common.view.drawable.DrawableAnimation;
import jp.brironor.contents.common.view.drawable.DrawableParts;
import jp.brironor.contents.common.view.drawable.DrawableText;
import jp.brironor.contents.common.view.drawable.motion.DrawableStayMotion;
import jp.brironor.contents.common.view.scene.SceneMgrController;

public class DrawableListDataRewardUpdateChara extends DrawableListData {



    // ゲーム状態
    private GameStatus gStatus = null;

    // コールバック
    private DrawableListCallback gCallback = null;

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
    public DrawableListDataRewardUpdateChara(RectF inRect, SurfaceViewController inCtr, SceneMgrController inMgr, DrawableMessageController inCtrMessage, DrawableSelectorController inCtrSelector) {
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
        // pList holds whatever getCharas returns, with no copy or sort here, so rows follow the
        // party's order.
        this.pList = this.gStatus.getCharas();
        // An empty party cancels at once through gCallback, so a callback must be supplied in that
        // case.
        if (this.pList.size() > 0)
            super.showList();
        else
            this.gCallback.onSelectedCancel();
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
        return null;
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
        // Reads the party again from the stored status, so changes since the last show appear.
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
        // A selection is reported only when the part has a key and a callback is set; the key is
        // the GameDataChara set in createInfo.
        if ((null != pSelectedPart.getKey()) && (null != this.gCallback))
            this.gCallback.onSelected(pSelectedPart.getKey());
    }

    /**
     * 選択の中断
     */
    @Override
    public void onSelectedCancel() {
        // Cancel reaches the callback only when one is set; otherwise it does nothing.
        if (null != this.gCallback)
            this.gCallback.onSelectedCancel();
    }

    /**
     * 情報の生成
     * @param viewType
     * @param data
     * @param parts
     * @param system
     */
    public static void createInfo(int viewType, GameDataChara data, DrawableParts parts, AppSystem system) {
        // viewType is not read, so every row gets this layout.
        SignalCharaModel model = data.getSignal();

        // The animation is built from the character's signal model, the full SignalCharaAction
        // list and the STY action with a stay motion.
        DrawableAnimation pAnimation = new DrawableAnimation(
            new PointF(120.0f, 90.0f),
            new DrawableStayMotion(),
            data.getSignal(),
            SignalCharaAction.STY,
            SignalCharaAction.values(),
            null,
            system);
        pAnimation.P(new PointF(80.0f, 96.0f));
        // setAction and setMotion repeat the STY action and stay motion already given to the
        // constructor.
        pAnimation.setAction(SignalCharaAction.STY);
        pAnimation.setMotion(new DrawableStayMotion());
        parts.addPartDrawable(pAnimation);

        // All six texts are sized 16 except the level line at 18. Offsets place stats in two
        // columns at x 156 and 315 on rows y 57 and 78, with the title at 136,15 and the level
        // line at 156,34.
        DrawableText title = TextUtil.generate(parts.R(), system);
        DrawableText levelText = TextUtil.generate(parts.R(), system);
        DrawableText vitText = TextUtil.generate(parts.R(), system);
        DrawableText strText = TextUtil.generate(parts.R(), system);
        DrawableText dexText = TextUtil.generate(parts.R(), system);
        DrawableText mgcText = TextUtil.generate(parts.R(), system);
        title.setText(model.Caption());
        // Shows the current level, the cap for the current rank and the cap one rank higher: for
        // level 12 and rank 2 the text is "LV 12/" + levelMax(2) + "→" + levelMax(3).
        levelText.setText("LV " + data.getLv() + "/" + GameUtil.levelMax(data.getRank()) + "→" + GameUtil.levelMax(data.getRank() + 1));
        // Each stat is the model's base value scaled to the current level by GameUtil; HP uses its
        // own vit formula and the other three share one formula.
        vitText.setText("HP " + GameUtil.levelValueForCharaVit(model.Vit(), data.getLv()));
        strText.setText("力量 " + GameUtil.levelValueForCharaSts(model.Str(), data.getLv()));
        dexText.setText("智力 " + GameUtil.levelValueForCharaSts(model.Dex(), data.getLv()));
        mgcText.setText("魔法 " + GameUtil.levelValueForCharaSts(model.Mgc(), data.getLv()));
        title.setTextSize(16);
        levelText.setTextSize(18);
        vitText.setTextSize(16);
        strText.setTextSize(16);
        dexText.setTextSize(16);
        mgcText.setTextSize(16);
        title.setTextAlign(0, 0);
        levelText.setTextAlign(0, 0);
        vitText.setTextAlign(0, 0);
        strText.setTextAlign(0, 0);
        dexText.setTextAlign(0, 0);
        mgcText.setTextAlign(0, 0);
        title.setTextColor(Color.WHITE);
        // Only the level line uses the YAMABUKI colour; all other texts are white.
        levelText.setTextColor(ColorUtil.YAMABUKI);
        vitText.setTextColor(Color.WHITE);
        strText.setTextColor(Color.WHITE);
        dexText.setTextColor(Color.WHITE);
        mgcText.setTextColor(Color.WHITE);
        title.setTextOffset(new PointF(136.0f, 15.0f));
        levelText.setTextOffset(new PointF(156.0f, 34.0f));
        vitText.setTextOffset(new PointF(156.0f, 57.0f));
        strText.setTextOffset(new PointF(315.0f, 57.0f));
        dexText.setTextOffset(new PointF(156.0f, 78.0f));
        mgcText.setTextOffset(new PointF(315.0f, 78.0f));
        parts.addPartDrawable(title);
        parts.addPartDrawable(levelText);
        parts.addPartDrawable(vitText);
        parts.addPartDrawable(strText);
        parts.addPartDrawable(dexText);
        parts.addPartDrawable(mgcText);

        // The SP line appears only for models whose Sp is non-null, one row under the second stat
        // row at y 99.
        if (null != model.Sp()) {
            DrawableText pSp = TextUtil.generate(parts.R(), system);
            pSp.setText("SP " + model.Sp().Name());
            pSp.setTextSize(16);
            pSp.setTextAlign(0, 0);
            pSp.setTextColor(Color.WHITE);
            pSp.setTextOffset(new PointF(156.0f, 99.0f));
            parts.addPartDrawable(pSp);
        }

        // The key is the character data itself, which onSelectedPart hands to the callback; parts
        // without a key report no selection.
        parts.setKey(data);
    }

}
