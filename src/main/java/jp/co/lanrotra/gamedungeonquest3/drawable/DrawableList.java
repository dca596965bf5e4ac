/*
 * Abstract base for a scrollable list of parts clipped to a fixed area. show wraps the parts in a
 * drag list from DrawableListFactory and records their starting positions. drag forwards gestures
 * to that list, update advances the list, its parts and a lazily built vertical scroll bar, and
 * draw paints the bar and then the clipped list. Tapping a part plays a sound and a short press
 * motion, then toggles selection through the abstract onSelectedPart and onUnSelectedPart hooks.
 */
package jp.co.lanrotra.gamedungeonquest3.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest3.signal.SignalAudioSound;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalImage;
import jp.brironor.contents.common.util.MyCalc;
import jp.brironor.contents.common.view.SurfaceViewController;
import jp.brironor.contents.common.view.drawable.Drawable;
import jp.brironor.contents.common.view.drawable.DrawableDrag;
import jp.brironor.contents.common.view.drawable.DrawableParts;
import jp.brironor.contents.common.view.drawable.effect.DrawableColorEffect;
import jp.brironor.contents.common.view.drawable.factory.DrawableListFactory;
import jp.brironor.contents.common.view.drawable.listener.DrawableListener;
import jp.brironor.contents.common.view.drawable.motion.DrawableMoveMotion;
import jp.brironor.contents.common.view.scene.SceneMgrController;

/**リストクラス*/
public abstract class DrawableList extends Drawable {
	
	/** スクロールバーの幅 */
	private static final float V_SCROLL_WIDTH = 8f;

	/** スクロールバーの余白 */
	private static final float V_SCROLL_SCALE = 2f;
	
	/** 領域 */
	protected RectF area = null;
	
	/** システムコントローラ */
	protected SurfaceViewController ctr = null;
	
	/** シーンマネージャ */
	protected SceneMgrController mgr = null;
	
	/** メッセージコントローラ */
	protected DrawableMessageController ctrMessage = null;
	
	/** 選択コントローラ */
	protected DrawableSelectorController ctrSelector = null;
	
	/** リストイメージキャッシュ */
	protected DrawableParts dListImageCache = null;
	
	/** リストドラッグ */
	protected DrawableDrag pList = null;
	
	/** リスト内項目 */
	protected List<DrawableParts> pParts = null;
	
	/** 選択項目 */
	protected DrawableParts pSelectedPart = null;

	/** 縦スクロールバー */
	private Drawable pVScroll = null;

	/** 縦スクロールバーの値 */
	private Drawable pVScrollValue = null;

	/** 縦リスト位置初期位置 */
	private float pVListInitialTop = 0f;

	/** 縦スクロール値初期位置 */
	private float pVScrollValueInitialTop = 0f;

	/** 縦スクロール割合 */
	private float pVScrollValueRatio = 0f;
	
	/** リストデフォルトTOP */
	private float pListDefaultTop = 0f;
	
	/** 各パーツのデフォルト位置 */
	private List<PointF> pPartsDefaultPos = new ArrayList<PointF>();
	
	/** 無効タップ */
	private boolean disableTap = false;
	
	/**
	 * ctr must be non-null, since its System() builds the cache part from inCacheImage. The list
	 * stays hidden until show is called.
	 */
	public DrawableList(
			final SignalImage inCacheImage,
			final RectF inRect,
			final RectF inArea,
			final SurfaceViewController inCtr,
			final SceneMgrController inMgr,
			final DrawableMessageController inCtrMessage,
			final DrawableSelectorController inCtrSelector ) {
		super(inRect);
		area = inArea;
		ctr = inCtr;
		mgr = inMgr;
		ctrMessage = inCtrMessage;
		ctrSelector = inCtrSelector;
		dListImageCache = new DrawableParts(inCacheImage,ctr.System());
	}
	
	/**クリアイベント */
	@Override
	public void clear() {
		// Only the image cache is cleared; a shown list and its parts remain until hide.
		if( dListImageCache != null ) {
			dListImageCache.clear();
		}
	}
	
	/** リストが表示中かどうか */
	public boolean isShow() {
		// The list counts as shown from show until hide, for as long as the drag list exists.
		return( pList != null );
	}

	/** リストを表示 */
	protected void show(
			final List<DrawableParts> inParts ) {
		// Resetting pVScroll makes the next update rebuild the scroll bar for the new parts.
		pList = DrawableListFactory.create(inParts,area,false,true);
		pParts = inParts;
		pSelectedPart = null;
		pVScroll = null;
		// savePartDefault reads pList and pParts, so it must run after both are assigned.
		savePartDefault();
	}
	
	/** リストを非表示 */
	protected void hide() {
		pList = null;
		pParts = null;
		pSelectedPart = null;
		pVScroll = null;
		pVScrollValue = null;
	}
	
	/** 初期位置を残しておく */
	protected void savePartDefault() {
		// リストの初期位置を保存する
		pListDefaultTop = pList.R().top;
		// 各パーツの初期位置を保存する
		pPartsDefaultPos = new ArrayList<PointF>();
		for( int ii = 0 ; ii < pParts.size() ; ii++ ) {
			pPartsDefaultPos.add(pParts.get(ii).P());
		}
	}
	
	/** 各パーツの初期位置を取得する */
	protected PointF getPartDefault(
			final int inIndex ) {
		// Returns the saved position moved by how far the list has scrolled since show. A part
		// saved at y 100, with the list top moved from 50 to 20, comes back at y 70.
		return( pPartsDefaultPos == null )
		     ? new PointF(0f,0f)
		     : MyCalc.addY(pPartsDefaultPos.get(inIndex),pList.R().top-pListDefaultTop);
	}

	/** 項目をタップした */
	protected void tapOnDrawable(
			final Drawable inTap,
			final SignalAudioSound inSound,
			final DrawableListener inNext ) {
		// 無効なタップ
		disableTap = true;
		// 音を鳴らす
		ctr.System().audio().playSound(inSound);
		// イメージを動かす
		// disableTap is already set here, so tap() reports the list as inactive until the 4px
		// down-and-up motion finishes.
		inTap.setMotion(new DrawableMoveMotion(inTap.P(),MyCalc.addY(inTap.P(),4f)));
		// The press is two chained motions, 4 down and then 4 back up. Tapping is re-enabled only
		// after the second motion ends, and before inNext runs.
		inTap.setListener(new DrawableListener() {
			@Override
			public void onMotionEnd() {
				// イメージを動かす
				inTap.setMotion(new DrawableMoveMotion(inTap.P(),MyCalc.addY(inTap.P(),-4f)));
				inTap.setListener(new DrawableListener() {
					@Override
					public void onMotionEnd() {
						// 有効になる
						disableTap = false;
						// 次の処理へ
						inNext.onMotionEnd();
					}
				});
			}
		});
	}
	
	/** パーツをタップした */
	public boolean tap(
			final PointF inPoint ) {
		// A true result means the list is inactive: no list is shown or a press is in progress.
		// False means the list can take input.
		if( !isShow() ) {
			// リストを表示していない
			return true;
		}
		if( disableTap ) {
			// 無効のリスト
			return true;
		}
		// 操作可能であるとする
		return false;
	}
	
	/** パーツをタップした */
	protected boolean tapOnParts(
			final PointF inPoint ) {
		// リストがない場合はタッチ無効
		if( !isShow() ) {
			// Returns true when no list is shown, false for points outside the area or on no part,
			// and true once a part is hit. Only the first hit part in list order is handled.
			return true;
		}
		// エリア外の場合はタッチ無効
		if( !MyCalc.collision(area,inPoint) ) {
			return false;
		}
		// 選択肢のどれかを押していた場合
		for( final DrawableParts pPart : pParts ) {
			// タップできるパーツを選択した
			if( pPart.collision(inPoint) ) {
				// 項目をタップした
				tapOnDrawable(
						pPart,
						SignalAudioSound.SE_BUTTON,
						new DrawableListener() {
							@Override
							public void onMotionEnd() {
								// The toggle runs only after the press motion ends, so the
								// selection changes then and not at the moment of the tap.
								if( pPart.equals(pSelectedPart) ) {
									// 選択を解除する
									unselectPart();
								} else {
									// 選択項目を設定する
									selectPart(pPart);
								}
							}
						});
				return true;
			}
		}
		return false;
	}
	
	/** パーツを選択 */
	protected void selectPart(final DrawableParts inPart) {
		// The hook runs before pSelectedPart changes, so onSelectedPart can still read the
		// previous selection.
		onSelectedPart(inPart);
		pSelectedPart = inPart;
	}
	
	/** パーツを未選択 */
	protected void unselectPart() {
		// onUnSelectedPart likewise still finds the part being deselected in pSelectedPart.
		onUnSelectedPart();
		pSelectedPart = null;
	}
	
	/** リストをドラッグした */
	public void drag(
			final PointF startPoint,
			final PointF endPoint,
			final boolean onStart,
			final boolean onEnd ) {
		if( isShow() ) {
			pList.drag(startPoint,endPoint,onStart,onEnd);
		}
	}
	
	/** 更新 */
	@Override
	public void update() {
		super.update();
		if( pList != null  ) {
			pList.update();
		}
		if( pParts != null ) {
			for( final DrawableParts pPart : pParts ) {
				pPart.update();
			}
		}
		if( isShow() ) {
			// スクロールバーを作る
			if( pVScroll == null ) {
				// The track is 8 wide and as tall as the area, with its left edge at area.right.
				pVScroll = new Drawable(MyCalc.setW(area,V_SCROLL_WIDTH));
				pVScroll.P(MyCalc.setX(pVScroll.P(),area.right));
				DrawableColorEffect cBg = new DrawableColorEffect();
				cBg.setColor(Color.DKGRAY);
				pVScroll.setEffect(cBg);
				pVScrollValue = new Drawable(MyCalc.scale(pVScroll.R(), -V_SCROLL_SCALE));
				// The thumb is built from the track shrunk by 2 and moved 2 right and 2 down. It
				// is white on the dark gray track.
				pVScrollValue.P(MyCalc.add(pVScroll.P(), new PointF(V_SCROLL_SCALE,V_SCROLL_SCALE)));
				DrawableColorEffect cFg = new DrawableColorEffect();
				cFg.setColor(Color.WHITE);
				pVScrollValue.setEffect(cFg);
				boolean initial = true;
				float mostTop = 0f;
				float mostBtm = 0f;
				// mostTop and mostBtm end up as the highest top and the lowest bottom over all
				// parts, which is the full content span.
				for( final DrawableParts pPart : pParts ) {
					if( initial ) {
						// 初回は初期値設定
						initial = false;
						mostTop = pPart.R().top;
						mostBtm = pPart.R().bottom;
					} else {
						// 2回以降は比較
						if( mostTop > pPart.R().top ) {
							mostTop = pPart.R().top;
						}
						if( mostBtm < pPart.R().bottom ) {
							mostBtm = pPart.R().bottom;
						}
					}
				}
				pVListInitialTop = pList.R().top;
				pVScrollValueInitialTop = pVScrollValue.Y();
				// This is the visible height over the content span. An area 400 high over a 1000
				// span gives 0.4, so the thumb is 0.4 of its own unscaled height. An empty part
				// list gives a zero span, and the float division then yields no ratio below 1, so
				// the bar stays hidden.
				pVScrollValueRatio = area.height() / (mostBtm-mostTop);
				pVScrollValue.R(MyCalc.setH(pVScrollValue.R(),pVScrollValue.H()*pVScrollValueRatio));
			}
			// The bar is active only when the content is taller than the area. The thumb moves
			// opposite to the list, scaled by the ratio: at 0.4, moving the list top up by 100
			// moves the thumb down by 40.
			if( pVScrollValueRatio < 1f ) {
				// 位置は上下のみ
				pVScrollValue.P(
						MyCalc.setY(
								pVScrollValue.P(),
								pVScrollValueInitialTop
								+(pVListInitialTop-pList.R().top)
								 *pVScrollValueRatio));
			}
			if( pVScrollValueRatio < 1f ) {
				pVScroll.update();
				pVScrollValue.update();
			}
		}
	}
	
	/** コンテンツの描画 */
	@Override
	public void draw(
			final Canvas c ) {
		// スーパークラス
		drawSuper(c);
		// クラス独自の描画
		drawSelf(c);
	}
	
	/** コンテンツの描画 */
	protected void drawSuper(
			final Canvas c ) {
		super.draw(c);
	}

	/** コンテンツの描画 */
	protected void drawSelf(
			final Canvas c ) {
		// スクロールバー
		if( pVScroll != null && pVScrollValueRatio < 1f ) {
			// The bar is drawn before clipping because it lies right of the area and would
			// otherwise be cut away.
			pVScroll.draw(c);
		}
		if( pVScrollValue != null && pVScrollValueRatio < 1f ) {
			pVScrollValue.draw(c);
		}
		// save and restore limit the clip to the list and its parts, so later drawing on the
		// canvas is not clipped.
		c.save();
		// エリアでクリッピング
		c.clipRect(area);
		// リスト
		if( pList != null ) {
			pList.draw(c);
		}
		// リストアイテム
		if( pParts != null ) {
			for( final DrawableParts pPart : pParts ) {
				pPart.draw(c);
			}
		}
		c.restore();
	}
	
	/** リストアイテム選択処理 */
	abstract protected void onSelectedPart(
			final DrawableParts inPart );
	
	/** リストアイテム未選択処理 */
	abstract protected void onUnSelectedPart();

}
