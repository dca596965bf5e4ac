/*
 * Lists each character of a status once for every SignalMaterial that
 * GameCharaBuf.getInpossListFor returns for it, and lets the player pick one. showList fills two
 * parallel lists: pList repeats the character once per material, and pListOfCharaInpossBufs holds
 * the materials, so index i in createInfo reads the same row from both. Each row shows the
 * character's STY animation and caption, the materials getListFor returns for it, and the
 * candidate material highlighted below them. The row key is the candidate SignalMaterial, which
 * onSelectedPart passes to the callback, and no sort, view or filter preference is kept.
 */
package jp.co.lanrotra.gamedungeonquest3.drawable;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest3.data.GameDataChara;
import jp.co.lanrotra.gamedungeonquest3.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest3.drawable.callback.DrawableListCallback;
import jp.co.lanrotra.gamedungeonquest3.game.GameCharaBuf;
import jp.co.lanrotra.gamedungeonquest3.game.GameStatus;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalCharaAction;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalCharaModel;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalMaterial;
import jp.co.lanrotra.gamedungeonquest3.util.ColorUtil;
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

public class DrawableListDataRewardCharaBuf extends DrawableListData {
    private GameStatus gStatus                  = null;
    private DrawableListCallback gCallback      = null;

    /**
     * Rebuilt from the status on each showList call. createInfo reads each character's current
     * materials from it.
     */
    private GameCharaBuf pCharaBuf                                      = null;
    private List<GameDataChara> pList                                   = null;
    /**
     * Parallel to pList: entry i is the candidate material for the character at pList index i.
     */
    private List<SignalMaterial> pListOfCharaInpossBufs                 = null;

    public DrawableListDataRewardCharaBuf(
            RectF inRect,
            SurfaceViewController inCtr, SceneMgrController inMgr,
            DrawableMessageController inCtrMessage, DrawableSelectorController inCtrSelector
    ) {
        // Unlike the equip list, this passes an extra RectF to the base constructor.
        super(inRect, new RectF(10, 40, 470, 680), inCtr, inMgr, inCtrMessage, inCtrSelector);
    }
    public void showList(GameStatus inStatus, DrawableListCallback inCallback) {
        gStatus = inStatus;
        gCallback = inCallback;
        pCharaBuf = new GameCharaBuf(gStatus);

        List<GameDataChara> pListPre = gStatus.getCharas();
        // With no characters, this returns without showing, cancelling or clearing, so pList keeps
        // whatever an earlier call built.
        if (pListPre == null || pListPre.size() <= 0) {
            return;
        }
        pList = new ArrayList<GameDataChara>();
        pListOfCharaInpossBufs = new ArrayList<SignalMaterial>();
        // For example, character A with getInpossListFor giving [x, y] and B giving [z] yields
        // pList [A, A, B] and materials [x, y, z], which makes three rows.
        for (GameDataChara data : pListPre) {
            List<SignalMaterial> pListOfCharaInpossBufsPre = pCharaBuf.getInpossListFor(data.getSignal());
            for (SignalMaterial inpossBuf : pListOfCharaInpossBufsPre) {
                pList.add(data);
                pListOfCharaInpossBufs.add(inpossBuf);
            }
        }

        // When no character has any candidate, the caller is told through onSelectedCancel instead
        // of being shown an empty list.
        if (pList.size() <= 0) {
            gCallback.onSelectedCancel();
            return;
        }
        showList();
    }

    @Override
    protected GameSharedPreferences.VALUE keySort() {
        // Null keys mean this list stores no sort, view or filter choice.
        return null;
    }
    @Override
    protected GameSharedPreferences.VALUE keyView() {
        return null;
    }
    @Override
    protected GameSharedPreferences.FLAG keyFilter() {
        return null;
    }
    @Override
    public void reShowList() {
        // Rebuilds from the stored status, so a fresh GameCharaBuf and candidate lists are
        // computed.
        this.showList(gStatus, gCallback);
    }

    @Override
    protected int pagePartsMax() {
        return 5;
    }
    @Override
    protected int num() {
        return pList != null ? pList.size() : 0;
    }
    @Override
    protected void createInfo(int i, DrawableParts parts, AppSystem system) {
        if (pList == null || pList.size() <= i) {
            return;
        }
        DrawableListDataRewardCharaBuf.createInfo(viewValue, pList.get(i), pListOfCharaInpossBufs.get(i), pCharaBuf, parts, system);
    }
    @Override
    protected void createSelf(DrawableParts parts, AppSystem system) {
        // This list has no self row.
        ;
    }

    @Override
    protected void onSelectedPart(DrawableParts pSelectedPart) {
        super.onSelectedPart(pSelectedPart);
        // The key is the candidate SignalMaterial, not the character, so the callback receives
        // only the material.
        if (pSelectedPart.getKey() != null && gCallback != null) {
            gCallback.onSelected(pSelectedPart.getKey());
        }
    }

    @Override
    public void onSelectedCancel() {
        // Forwards the cancel to the callback, and does nothing while no callback is set.
        if (gCallback != null) {
            gCallback.onSelectedCancel();
        }
    }

    public static void createInfo(int viewValue, GameDataChara data, SignalMaterial inpossBuf, GameCharaBuf charaBuf, DrawableParts parts, AppSystem system) {
        SignalCharaModel model = data.getSignal();

        DrawableAnimation anim   = new DrawableAnimation(new PointF(120, 90), new DrawableStayMotion(), data.getSignal(), SignalCharaAction.STY, SignalCharaAction.values(), null, system);
        anim.P(new PointF(80, 96));
        anim.setAction(SignalCharaAction.STY);
        anim.setMotion(new DrawableStayMotion());
        parts.addPartDrawable(anim);

        DrawableText text = TextUtil.generate(parts.R(), system);
        text.setText(model.Caption());
        text.setTextSize(16);
        text.setTextAlign(0, 0);
        text.setTextColor(Color.WHITE);
        text.setTextOffset(new PointF(136, 15));
        parts.addPartDrawable(text);

        // cnt counts the current materials drawn. Each one is 21 px below the previous, starting
        // at icon y 30 and text y 36.
        int cnt = 0;
        List<SignalMaterial> buf = charaBuf.getListFor(data.getSignal());
        for (SignalMaterial b : buf) {
            Drawable icon = IconUtil.getIcon(b.Model(), system);
            icon.P(new PointF(156, 30 + cnt*21));
            parts.addPartDrawable(icon);

            DrawableText txt = TextUtil.generate(parts.R(), system);
            txt.setText(b.Name());
            txt.setTextSize(16);
            txt.setTextAlign(0, 0);
            txt.setTextColor(Color.WHITE);
            txt.setTextOffset(new PointF(184, 36 + cnt*21));
            parts.addPartDrawable(txt);

            cnt++;
        }

        // The candidate takes the next slot. With two current materials cnt is 2, so the icon is
        // at y 30 + 42 = 72 and the size-18 YAMABUKI text is at y 34 + 42 = 76.
        Drawable icon = IconUtil.getIcon(inpossBuf.Model(), system);
        icon.P(new PointF(156, 30 + cnt*21));
        parts.addPartDrawable(icon);

        DrawableText txt = TextUtil.generate(parts.R(), system);
        txt.setText(inpossBuf.Name());
        txt.setTextSize(18);
        txt.setTextAlign(0, 0);
        txt.setTextColor(ColorUtil.YAMABUKI);
        txt.setTextOffset(new PointF(184, 34 + cnt*21));
        parts.addPartDrawable(txt);

        // The key is this row's candidate material, which onSelectedPart forwards.
        parts.setKey(inpossBuf);
    }
}
