/*
 * Shows four numbered selector buttons in a single row from (10,190). setup stores which index is
 * active before the base class builds the parts. Only the slot matching that index is drawn in
 * normal colors; the others are tinted gray. Each part is keyed with its slot index.
 */
package jp.co.lanrotra.gamedungeonquest3.drawable;

import android.graphics.PointF;
import android.graphics.RectF;

import jp.co.lanrotra.gamedungeonquest3.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest3.util.TextUtil;
import jp.brironor.contents.common.system.AppSystem;
import jp.brironor.contents.common.view.drawable.DrawableParts;
import jp.brironor.contents.common.view.drawable.DrawableText;

/**
 * マイ構成リストのビュー
 *
 */
public class DrawableDataSetMyset extends DrawableDataSet
{
	public static final SignalImage	IMAGE	= SignalImage.BTN_EXECUTE_SMALL;


	// 有効にしておくデータセットのインデックス
	private int	activeIndex	= 0;

	/**
	 * @param atRect
	 *            描画範囲
	 */
	public DrawableDataSetMyset( RectF atRect )
	{
		super( atRect );
	}

	/**
	 * セットアップ
	 */
	public void setup( int index, AppSystem system )
	{
		this.activeIndex = index;

		super.setup( system );
	}

	@Override
	protected SignalImage image()
	{
		return IMAGE;
	}

	@Override
	protected PointF pos()
	{
		return new PointF( 10, 190 );
	}

	@Override
	protected int num()
	{
		return 4;
	}

	@Override
	protected int row()
	{
		return 4;
	}

	@Override
	protected DrawableParts generate( int no, DrawableParts cache, AppSystem system )
	{
		// Exactly one slot, the one equal to activeIndex, is built as active.
		return generateParts( no, no == this.activeIndex, cache, system );
	}

	/**
	 * 部品生成
	 * 
	 * @param no
	 * @param activate
	 * @param cache
	 * @param system
	 * @return
	 */
	public static DrawableParts generateParts( int no, boolean activate, DrawableParts cache, AppSystem system )
	{
		DrawableParts parts;
		if ( cache == null )
		{
			parts = new DrawableParts( IMAGE, system );
		}
		else
		{
			parts = new DrawableParts( cache );
		}

		// テキストをイメージ部品と同じ大きさとする
		final DrawableText numberText = TextUtil.generate( parts.R(), system );

		// テキストを設定
		numberText.setText( String.format( "%d", no + 1 ) );

		numberText.setTextSize( 20 );
		numberText.setTextAlign( 1, 1 );

		numberText.setTextColor( activate ? 0xffffffff : 0xff888888 ); // 非アクティブは灰色
		numberText.setTextOffset( new PointF( 0, -3 ) );

		// テキストを描画部品に追加
		parts.addPartDrawable( numberText );

		// Active parts get color 0 and inactive ones the same gray as their text.
		parts.setColor( activate ? 0 : 0xff888888 ); // 非アクティブは灰色
		// The slot index is boxed into the key, so a tapped part reports its position.
		parts.setKey( no );

		return parts;
	}
}
