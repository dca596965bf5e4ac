/*
 * Provides the shared frame for a paged list panel: subclasses supply the item count, the page
 * size and how each row is built, while this class lays out a close button, optional sort and
 * view-mode buttons, page arrows with a page counter, and a row of nine filter toggles. Sort, view
 * and filter choices are read from and written back to GameSharedPreferences under keys the
 * subclass returns, so they persist between openings. showList builds rows only for the current
 * page. Each button's action runs in its tap listener, changes state, saves it and calls the
 * subclass's reShowList. update and draw go to the superclass first and then to each child that
 * exists.
 */
package jp.co.lanrotra.gamedungeonquest3.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest3.data.GameSharedPreferences;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest3.util.ColorUtil;
import jp.co.lanrotra.gamedungeonquest3.util.TextUtil;
import jp.brironor.contents.common.system.AppSystem;
import jp.brironor.contents.common.util.MyCalc;
import jp.brironor.contents.common.view.SurfaceViewController;
import jp.brironor.contents.common.view.drawable.DrawableParts;
import jp.brironor.contents.common.view.drawable.DrawableText;
import jp.brironor.contents.common.view.drawable.effect.DrawableColorEffect;
import jp.brironor.contents.common.view.drawable.listener.DrawableListener;
import jp.brironor.contents.common.view.scene.SceneMgrController;

/**
 * Subclasses must implement the row builders, preference keys, item count, page size and
 * reShowList; the cancel, part-selection and drag hooks default to doing nothing or to the
 * superclass.
 */
public abstract class DrawableListData extends DrawableList {
    /**
     * Default list area used by the shorter constructor; the buttons are placed by offsets from
     * its corners.
     */
    private static final RectF AREA = new RectF(10.0f, 168.0f, 470.0f, 680.0f);

    private static final int    TEXT_SIZE = 20;
    private static final int    FILTER_TEXT_SIZE = 16;

    private static final String CANCEL_STR = "关闭";
    /**
     * Translucent black (alpha 192 of 255) that the constructor installs as the panel's colour
     * effect.
     */
    private static final int    BG_COLOR = Color.argb(192, 0,0,0);
    private static final PointF CANCEL_OFFSET = new PointF(0, 60);
    private static final PointF SORT_OFFSET = new PointF(0, 60);
    private static final PointF VIEW_OFFSET = new PointF(115, 60);

    private static final PointF PAGE_OFFSET = new PointF(0, 120);
    private static final String PAGEL_STR = "←";
    private static final String PAGER_STR = "→";
    private static final String PAGEC_STR = "%d/%d";

    private static final String SORT_STR = "%s";
    /**
     * sortValue indexes this array directly, both when loaded from preferences and when the sort
     * button cycles through it.
     */
    protected static final String[] SORTS = {
            "队长↓",
            "队长↑",
            "rank↓",
            "rank↑",
            "等级↓",
            "等级↑",
            "类型",
    };
    private static final String VIEW_STR = "%s";
    protected static final String[] VIEWS = {
            "基本",
            "属性",
    };

    private static final PointF FILTER_POS = new PointF(10, 0);
    /**
     * Index-aligned with filterValues, dFilters, the preference flag index passed to keyFilter,
     * and the entries of the array checked by isFilter.
     */
    protected static final String[] FILTERS = {
            "力量",
            "智力",
            "魔法",
            "切",
            "混",
            "锤",
            "火",
            "水",
            "风",
    };

    /**
     * Kept so setFilter and the filter tap listener can load and save flags.
     */
    private Context myContext = null;

    private DrawableParts pSelf = null;
    private DrawableText dCancel = null;
    private DrawableText dSort = null;
    private DrawableText dView = null;

    private DrawableText dPageC = null;
    private DrawableText dPageL = null;
    private DrawableText dPageR = null;
    /**
     * One-based page numbers; pageMax is recounted on every showList.
     */
    private int pageCur = 0;
    private int pageMax = 0;

    /**
     * Persisted index into SORTS, left at 0 when keySort returns null.
     */
    protected int sortValue = 0;
    protected int viewValue = 0;

    private DrawableText[] dFilters = null;
    private boolean[] filterValues = null;

    public DrawableListData(RectF inRect, SurfaceViewController   inCtr, SceneMgrController inMgr, DrawableMessageController inCtrMessage, DrawableSelectorController inCtrSelector) {
        this(inRect, AREA, inCtr, inMgr, inCtrMessage, inCtrSelector);
    }
    public DrawableListData(RectF inRect, RectF inArea, SurfaceViewController inCtr, SceneMgrController inMgr, DrawableMessageController inCtrMessage, DrawableSelectorController inCtrSelector) {

        // ctr and area used below are set up by the superclass constructor, so they are read only
        // after this call.
        super(SignalImage.LIST_LARGE, inRect, inArea, inCtr, inMgr, inCtrMessage, inCtrSelector);
        myContext = ctr.Context();

        dCancel = TextUtil.generate(SignalImage.BTN_EXECUTE, ctr.System());
        dCancel.P(MyCalc.add(MyCalc.rightBottom(dCancel.R(), area), CANCEL_OFFSET));
        dCancel.setText(CANCEL_STR);
        dCancel.setTextAlign(1, 1);
        dCancel.setTextSize(TEXT_SIZE);

        // The sort button exists only when the subclass returns a key, and the stored value must
        // lie between 0 and SORTS.length - 1, because it indexes SORTS with no bounds check.
        if (keySort() != null){
            sortValue = GameSharedPreferences.loadValue(keySort(), ctr.Context());
            dSort = TextUtil.generate(SignalImage.BTN_EXECUTE_SMALL, ctr.System());
            dSort.P(MyCalc.add(MyCalc.leftBottom(dSort.R(), area), SORT_OFFSET));
            dSort.setText(String.format(SORT_STR, SORTS[sortValue]));
            dSort.setTextAlign(1, 1);
            dSort.setTextSize(TEXT_SIZE);
        }

        // Same pattern as the sort button: the stored value must be 0 or 1 to index VIEWS.
        if (keyView() != null){
            viewValue = GameSharedPreferences.loadValue(keyView(), ctr.Context());
            dView = TextUtil.generate(SignalImage.BTN_EXECUTE_SMALL, ctr.System());
            dView.P(MyCalc.add(MyCalc.leftBottom(dView.R(), area), VIEW_OFFSET));
            dView.setText(String.format(VIEW_STR, VIEWS[viewValue]));
            dView.setTextAlign(1, 1);
            dView.setTextSize(TEXT_SIZE);
        }

        // Counter starts as 1/1 until showList recounts the pages.
        pageCur = 1;
        pageMax = 1;
        dPageC = TextUtil.generate(SignalImage.BTN_EXECUTE, ctr.System());
        dPageC.P(MyCalc.add(MyCalc.centerBottom(dPageC.R(), area), PAGE_OFFSET));
        dPageC.setText(String.format(PAGEC_STR, pageCur, pageMax));
        dPageC.setTextAlign(1, 1);
        dPageC.setTextSize(TEXT_SIZE);
        dPageC.setAlpha(255);

        dPageL = TextUtil.generate(SignalImage.BTN_EXECUTE_SMALL, ctr.System());
        dPageL.P(MyCalc.add(MyCalc.leftBottom(dPageL.R(), area), PAGE_OFFSET));
        dPageL.setText(PAGEL_STR);
        dPageL.setTextAlign(1, 1);
        dPageL.setTextSize(TEXT_SIZE);
        dPageL.setAlpha(255);

        dPageR = TextUtil.generate(SignalImage.BTN_EXECUTE_SMALL, ctr.System());
        dPageR.P(MyCalc.add(MyCalc.rightBottom(dPageR.R(), area), PAGE_OFFSET));
        dPageR.setText(PAGER_STR);
        dPageR.setTextAlign(1, 1);
        dPageR.setTextSize(TEXT_SIZE);
        dPageR.setAlpha(255);

        // Only the arrays are made here; setFilter creates the buttons lazily and loads the flags,
        // so before it runs every flag is false and no filter buttons are drawn.
        dFilters = new DrawableText[FILTERS.length];
        filterValues = new boolean[FILTERS.length];

        DrawableColorEffect colorEffect = new DrawableColorEffect();
        colorEffect.setColor(BG_COLOR);
        setEffect(colorEffect);
    }

    /**
     * Walks every index once, starting a new page each time the count passes pagePartsMax, and
     * builds parts only while the running page equals pageCur. Example with num 25 and
     * pagePartsMax 10: indexes 10 and 20 bump pageMax to 2 and 3, and with pageCur 3 only indexes
     * 20 to 24 are built.
     */
    public void showList(){
        DrawableParts pParts = null;
        int page_count = 0;
        pageMax = 1;
        List<DrawableParts> pListParts = new ArrayList<>();
        for (int ii = 0; ii < num(); ++ii){
            page_count++;
            if (page_count > pagePartsMax()){
                page_count = 1;
                pageMax++;
            }
            if (pageCur == pageMax) {
                pParts = new DrawableParts(dListImageCache);
                createInfo(ii, pParts, ctr.System());
                pListParts.add(pParts);
            }
        }

        // If the current page got no rows, for example because filtering shrank the list below
        // pageCur, the view falls back to page 1 and asks the subclass to redraw instead of
        // showing an empty page.
        if ((pListParts.size() <= 0) && (pageCur > 1)){
            pageCur = 1;
            reShowList();
        }else{
            pageCur = (pageCur > pageMax)? pageMax: pageCur;
            // Alpha 0 marks a control as active; tapOnBtn accepts a tap on an arrow only while its
            // alpha is 0 or less.
            if (pageMax > 1){
                dPageC.setAlpha(0);
                dPageC.setText(String.format(PAGEC_STR, pageCur, pageMax));
            }else{
                dPageC.setAlpha(255);
            }
            if (pageCur > 1){
                dPageL.setAlpha(0);
            }else{
                dPageL.setAlpha(255);
            }
            if (pageMax > pageCur) {
                dPageR.setAlpha(0);
            }else{
                dPageR.setAlpha(255);
            }
            show(pListParts);
        }
    }

    public void hideList(){
        hide();
    }

    abstract protected void createInfo(int inIndex, final DrawableParts inParts, AppSystem sys);

    /**
     * Places the self row just above the list area by moving up its own height, and tints it.
     */
    protected void setSelf(){
        pSelf = new DrawableParts(dListImageCache);
        createSelf(pSelf, ctr.System());
        pSelf.P(MyCalc.addY(new PointF(area.left, area.top), -pSelf.H()));
        pSelf.setColor(ColorUtil.YAMABUKI);
    }
    abstract protected void createSelf(final DrawableParts inParts, AppSystem sys);

    abstract protected GameSharedPreferences.VALUE keySort();
    abstract protected GameSharedPreferences.VALUE keyView();
    abstract protected GameSharedPreferences.FLAG keyFilter();

    abstract protected int num();
    abstract protected int pagePartsMax();

    abstract protected void reShowList();


    protected void setFilter(){
        for (int ii = 0; ii < FILTERS.length; ++ii){
            // Flags are reread on every call, so this also resyncs the buttons after a toggle has
            // been saved.
            filterValues[ii] = GameSharedPreferences.loadFlag(keyFilter(),ii,myContext);
            if (dFilters[ii] == null){
                dFilters[ii] = TextUtil.generate(SignalImage.BTN_EXECUTE_MINIMUM, ctr.System());
                // Buttons sit in a row with a one-pixel gap: if each is 40 wide, button 2 starts
                // at x = 10 + 2 × 41 = 92.
                dFilters[ii].P(MyCalc.addX(FILTER_POS, ii * (1 + dFilters[ii].W())));
                dFilters[ii].setText(FILTERS[ii]);
                dFilters[ii].setTextAlign(1, 1);
                dFilters[ii].setTextSize(FILTER_TEXT_SIZE);
            }
            // An active filter gets a transparent background and white text, and an inactive one
            // is greyed out.
            if (filterValues[ii]) {
                dFilters[ii].setColor(Color.TRANSPARENT);
                dFilters[ii].setTextColor(Color.WHITE);
            }else{
                dFilters[ii].setColor(Color.GRAY);
                dFilters[ii].setTextColor(Color.GRAY);
            }
        }
    }
    /**
     * Returns true as soon as any active filter has a matching entry of 0 or below, and false when
     * no filter is active. inTypeArray must hold at least FILTERS.length entries. Example: filter
     * 0 active and inTypeArray[0] = 0 gives true.
     */
    protected boolean isFilter(float[] inTypeArray){
        boolean isTrue = false;
        for (int ii = 0; ii < FILTERS.length; ++ii){
            if (filterValues[ii]){
                if (inTypeArray[ii] <= 0.0f){
                    isTrue = true;
                    break;
                }
            }
        }
        return isTrue;
    }

    @Override
    public void clear() {
        if (dCancel != null) dCancel.clear();
        if (dSort != null) dSort.clear();
        if (dView != null) dView.clear();

        if (dPageC != null) dPageC.clear();
        if (dPageL != null) dPageL.clear();
        if (dPageR != null) dPageR.clear();

        if (dFilters != null){
            for (DrawableText d: dFilters) {
                if (d != null) d.clear();
            }
        }
    }

    @Override
    public boolean tap(PointF inPoint) {
        // When the superclass handles the tap, false is returned and neither the buttons nor the
        // parts are checked.
        if (super.tap(inPoint)) return false;
        if (tapOnBtn(inPoint)) return true;
        if (tapOnParts(inPoint)) return true;
        return false;
    }
    /**
     * Checks the buttons as an else-if chain, so one tap triggers at most one button. State
     * changes happen in each listener's onMotionEnd, not at the moment of the tap. Returns true
     * when a button was hit.
     */
    private boolean tapOnBtn(final PointF p){
        if ((dCancel != null) && (dCancel.collision(p))){
            tapOnDrawable(dCancel, SignalAudioSound.SE_BUTTON, new DrawableListener(){
                @Override
                public void onMotionEnd() {
                    // The list is hidden before the subclass's cancel hook runs.
                    hideList();
                    onSelectedCancel();
                }
            });
        }else if ((dSort != null) && ((pParts != null)) && (dSort.collision(p))){
            tapOnDrawable(dSort, SignalAudioSound.SE_BUTTON, new DrawableListener() {
                @Override
                public void onMotionEnd() {
                    // Sorting is ignored for zero or one part. Otherwise the index wraps from the
                    // last entry (6) back to 0, and the new value is saved before the redraw.
                    if (pParts.size() > 1) {
                        if (sortValue == SORTS.length - 1) {
                            sortValue = 0;
                        } else {
                            sortValue++;
                        }
                        if (dSort != null) {
                            dSort.setText(String.format(SORT_STR, SORTS[sortValue]));
                        }
                        GameSharedPreferences.saveValue(keySort(), sortValue, ctr.Context());
                        reShowList();
                    }
                }
            });
        }else if ((dView != null) && (pParts != null) && (dView.collision(p))){
            tapOnDrawable(dView, SignalAudioSound.SE_BUTTON, new DrawableListener(){
                @Override
                public void onMotionEnd() {
                    // Toggles between the two entries of VIEWS.
                    if (viewValue == VIEWS.length - 1) {
                        viewValue = 0;
                    } else {
                        viewValue++;
                    }
                    if (dView != null) {
                        dView.setText(String.format(VIEW_STR, VIEWS[viewValue]));
                    }
                    GameSharedPreferences.saveValue(keyView(), viewValue, ctr.Context());
                    reShowList();
                }
            });
        }else if ((dPageL != null) && dPageL.collision(p) && (dPageL.getAlpha() <= 0)){
            tapOnDrawable(dPageL, SignalAudioSound.SE_BUTTON, new DrawableListener() {
                @Override
                public void onMotionEnd() {
                    // Clamped so the page never goes below 1, even though the arrow should already
                    // be inactive on page 1.
                    pageCur = Math.max(1, pageCur - 1);
                    reShowList();
                }
            });
        }else if ((dPageR != null) && dPageR.collision(p) && (dPageR.getAlpha() <= 0)){
            tapOnDrawable(dPageR, SignalAudioSound.SE_BUTTON, new DrawableListener() {
                @Override
                public void onMotionEnd() {
                    // Clamped to pageMax from the last showList.
                    pageCur = Math.min(pageMax, pageCur + 1);
                    reShowList();
                }
            });
        }else if (dFilters != null){
            // The index is copied into a final local so each listener toggles its own filter.
            for (int ii = 0; ii < FILTERS.length; ++ii){
                final int FilterIndex = ii;
                if ((dFilters[ii] != null) && (dFilters[ii].collision(p))){
                    tapOnDrawable(dFilters[ii], SignalAudioSound.SE_BUTTON, new DrawableListener() {
                        @Override
                        public void onMotionEnd() {
                            // Flip, persist, restyle through setFilter, then rebuild the list so
                            // the new filter is used.
                            filterValues[FilterIndex] = !filterValues[FilterIndex];
                            GameSharedPreferences.saveFlag(keyFilter(), FilterIndex, filterValues[FilterIndex], myContext);
                            setFilter();
                            reShowList();
                        }
                    });
                    return true;
                }
            }
            // Reached only when no filter button was hit.
            return false;
        }else{
            return false;
        }
        return true;
    }

    /**
     * Called after the list is hidden by the close button; does nothing unless overridden.
     */
    public void onSelectedCancel() {
    }

    @Override
    protected void onSelectedPart(final DrawableParts pSelectedPart) {
    }
    @Override
    protected void onUnSelectedPart(){
    }

    @Override
    public void drag(PointF inStartPoint, PointF inEndPoint, boolean inStart, boolean inEnd) {
        super.drag(inStartPoint, inEndPoint, inStart, inEnd);
    }

    @Override
    public void update() {
        // Parts and base list animate first, then the self row, buttons and filters, and only the
        // ones that have been created.
        super.update();
        if (pSelf != null) pSelf.update();
        if (dCancel != null) dCancel.update();
        if (dSort != null) dSort.update();
        if (dView != null) dView.update();
        if (dPageC != null) dPageC.update();
        if (dPageL != null) dPageL.update();
        if (dPageR != null) dPageR.update();
        if (dFilters != null){
            for (DrawableText d: dFilters) {
                if (d != null) d.update();
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawn after the base list so the self row, buttons and filters paint on top of it, in
        // this order.
        super.draw(canvas);
        if (pSelf != null) pSelf.draw(canvas);
        if (dCancel != null) dCancel.draw(canvas);
        if (dSort != null) dSort.draw(canvas);
        if (dView != null) dView.draw(canvas);
        if (dPageC != null) dPageC.draw(canvas);
        if (dPageL != null) dPageL.draw(canvas);
        if (dPageR != null) dPageR.draw(canvas);
        if (dFilters != null){
            for (DrawableText d: dFilters) {
                if (d != null) d.draw(canvas);
            }
        }
    }
}
