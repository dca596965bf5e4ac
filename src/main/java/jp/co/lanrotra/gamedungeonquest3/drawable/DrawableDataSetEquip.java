/*
 * Shows a two-slot equipment panel laid out side by side from (0,460). setup stores the
 * GameDataEquip list before the base class builds one part per slot. A filled slot shows the model
 * icon, the equipment name and its level. An empty slot shows only the base image. Each filled
 * part is keyed with its equipment data.
 */
package jp.co.lanrotra.gamedungeonquest3.drawable;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

import jp.co.lanrotra.gamedungeonquest3.data.GameDataEquip;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest3.util.IconUtil;
import jp.co.lanrotra.gamedungeonquest3.util.TextUtil;
import jp.brironor.contents.common.system.AppSystem;
import jp.brironor.contents.common.util.MyCalc;
import jp.brironor.contents.common.view.drawable.Drawable;
import jp.brironor.contents.common.view.drawable.DrawableParts;
import jp.brironor.contents.common.view.drawable.DrawableText;

/**
 * 装備データリストのビュー
 * 
 */
public class DrawableDataSetEquip extends DrawableDataSet
{
	public static final SignalImage	IMAGE	= SignalImage.BTN_DATA_SET;

	// 編成
	protected List<GameDataEquip>	set	= null;

	/**
	 * @param atRect
	 *            描画範囲
	 */
	public DrawableDataSetEquip( RectF atRect )
	{
		super( atRect );
	}

	/**
	 * セットアップ
	 * @param list
	 * @param system
	 */
	public void setup( List<GameDataEquip> list, AppSystem system )
	{
		this.set = list;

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
		return new PointF( 0, 460 );
	}

	@Override
	protected int num()
	{
		return 2;
	}

	@Override
	protected int row()
	{
		return 2;
	}

	@Override
	protected DrawableParts generate( int no, DrawableParts cache, AppSystem system )
	{
		// A null list, or a slot past the list size, yields a keyless bare part.
		if ( this.set != null && this.set.size() > no )
		{
			return generateParts( set.get( no ), cache, system );
		}
		else
		{
			return new DrawableParts( IMAGE, system );
		}
	}

	/**
	 * パーツの生成
	 * 
	 * @param e
	 *            装備
	 * @param cache
	 * @param system
	 * @return
	 */
	public static DrawableParts generateParts( GameDataEquip e, DrawableParts cache, AppSystem system )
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
		// The icon is chosen by the equipment model, centered vertically at the part's left edge
		// and then shifted 18 px right.
		Drawable icon = IconUtil.getIcon( e.getSignal().Model(), system );
		icon.P( MyCalc.addX( MyCalc.leftCenter( icon.R(), parts.R() ), 18 ) );
		parts.addPartDrawable( icon );

		// テキストをイメージ部品と同じ大きさとする
		final DrawableText nameText = TextUtil.generate( parts.R(), system );
		final DrawableText levelText = TextUtil.generate( parts.R(), system );

		// テキストを設定
		nameText.setText( e.getSignal().Name() );
		levelText.setText( "LV" + e.getLv() );

		// Names of 8 or more characters drop from size 16 to 14.
		nameText.setTextSize( ( e.getSignal().Name().length() >= 8 ? 14 : 16 ) );
		levelText.setTextSize( 16 );

		nameText.setTextAlign( 0, 1 );
		levelText.setTextAlign( 2, 1 );

		nameText.setTextColor( 0xffffffff );
		levelText.setTextColor( 0xffffffff );

		// The name starts 46 px in to clear the icon, while the level text is offset 18 px back
		// from the other side.
		nameText.setTextOffset( new PointF( 46, -3 ) );
		levelText.setTextOffset( new PointF( -18, -3 ) );

		// テキストを描画部品に追加
		parts.addPartDrawable( nameText );
		parts.addPartDrawable( levelText );

		// 部品のキーに装備データを入れておく
		parts.setKey( e );
		
		return parts;
	}
}
