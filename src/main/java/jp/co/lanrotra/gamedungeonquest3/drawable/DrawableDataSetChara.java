/*
 * Shows a two-slot character panel laid out side by side from (0,260). setup stores the
 * GameDataChara list and then lets the base class build one part per slot. A filled slot gets a
 * standing character animation, a name and level line, and four stat lines. An empty slot gets
 * only the base image. The static generateParts can be used with or without a cache, and it keys
 * each part with its character.
 */
package jp.co.lanrotra.gamedungeonquest3.drawable;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

import jp.co.lanrotra.gamedungeonquest3.data.GameDataChara;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalCharaAction;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest3.util.GameUtil;
import jp.co.lanrotra.gamedungeonquest3.util.TextUtil;
import jp.brironor.contents.common.system.AppSystem;
import jp.brironor.contents.common.view.drawable.DrawableAnimation;
import jp.brironor.contents.common.view.drawable.DrawableParts;
import jp.brironor.contents.common.view.drawable.DrawableText;
import jp.brironor.contents.common.view.drawable.motion.DrawableStayMotion;

/**
 * キャラデータリストのビュー
 *
 */
public class DrawableDataSetChara extends DrawableDataSet
{
	/**
	 * Used by image(), by parts built without a cache and by empty slots.
	 */
	public static final SignalImage	IMAGE	= SignalImage.BTN_DATA_SET_CHARA;

	// 編成
	protected List<GameDataChara>		set	= null;

	/**
	 * @param atRect
	 *            描画範囲
	 */
	public DrawableDataSetChara( RectF atRect )
	{
		super( atRect );
	}

	/**
	 * セットアップ
	 * 
	 * @param list
	 * @param system
	 */
	public void setup( List<GameDataChara> list, AppSystem system )
	{
		this.set = list;

		// Called after set is stored, because the base loop calls generate, which reads set.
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
		return new PointF( 0, 260 );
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
		// A null list, or a slot index past the list size, yields a bare image part with no key.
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
	 * @param gdc
	 * @param cache
	 * @param system
	 * @return
	 */
	public static DrawableParts generateParts( GameDataChara gdc, DrawableParts cache, AppSystem system )
	{
		DrawableParts parts;
		if ( cache == null )
		{
			parts = new DrawableParts( IMAGE, system );
		}
		else
		{
			// With a cache the new part is built from it; otherwise it is built directly from
			// IMAGE.
			parts = new DrawableParts( cache );
		}

		// 部品配置
		{
			// The animation stays fixed at (120,90) inside the part, using the standing action.
			final DrawableAnimation pAnimation = new DrawableAnimation( new PointF( 120, 90 ), new DrawableStayMotion(),
					gdc.getSignal(), SignalCharaAction.STY, SignalCharaAction.values(), null, system );
			pAnimation.P( new PointF( 120, 90 ) );
			pAnimation.setAction( SignalCharaAction.STY );
			pAnimation.setMotion( new DrawableStayMotion() ); // 定値

			parts.addPartDrawable( pAnimation );
		}

		// テキストをイメージ部品と同じ大きさとする
		final DrawableText nameText = TextUtil.generate( parts.R(), system );
		final DrawableText hpText = TextUtil.generate( parts.R(), system );
		final DrawableText strText = TextUtil.generate( parts.R(), system );
		final DrawableText dexText = TextUtil.generate( parts.R(), system );
		final DrawableText mgcText = TextUtil.generate( parts.R(), system );

		// テキストを設定

		nameText.setText( new StringBuilder().append( gdc.getSignal().Caption() ).append( " LV" ).append( gdc.getLv() )
				.append( "/" ).append( GameUtil.levelMax( gdc.getRank() ) ).toString() );
		// Each stat value comes from GameUtil, combining the signal's base stat with the current
		// level.
		hpText.setText( "HP " + GameUtil.levelValueForCharaVit( gdc.getSignal().Vit(), gdc.getLv() ) );
		strText.setText( "力量 " + GameUtil.levelValueForCharaSts( gdc.getSignal().Str(), gdc.getLv() ) );
		dexText.setText( "智力 " + GameUtil.levelValueForCharaSts( gdc.getSignal().Dex(), gdc.getLv() ) );
		mgcText.setText( "魔法 " + GameUtil.levelValueForCharaSts( gdc.getSignal().Mgc(), gdc.getLv() ) );

		nameText.setTextSize( 16 );
		hpText.setTextSize( 16 );
		strText.setTextSize( 16 );
		dexText.setTextSize( 16 );
		mgcText.setTextSize( 16 );

		nameText.setTextAlign( 1, 0 );
		hpText.setTextAlign( 0, 0 );
		strText.setTextAlign( 0, 0 );
		dexText.setTextAlign( 0, 0 );
		mgcText.setTextAlign( 0, 0 );

		nameText.setTextColor( 0xffffffff );
		hpText.setTextColor( 0xffffffff );
		strText.setTextColor( 0xffffffff );
		dexText.setTextColor( 0xffffffff );
		mgcText.setTextColor( 0xffffffff );

		nameText.setTextOffset( new PointF( 0, 8 ) );
		hpText.setTextOffset( new PointF( 36, 100 ) );
		strText.setTextOffset( new PointF( 36, 121 ) );
		dexText.setTextOffset( new PointF( 36, 142 ) );
		mgcText.setTextOffset( new PointF( 36, 163 ) );

		// テキストを描画部品に追加
		parts.addPartDrawable( nameText );
		parts.addPartDrawable( hpText );
		parts.addPartDrawable( strText );
		parts.addPartDrawable( dexText );
		parts.addPartDrawable( mgcText );

		// The key is the character data, so a part returned by tapOnParts can be traced back to
		// its GameDataChara.
		parts.setKey( gdc );

		return parts;
	}
}
