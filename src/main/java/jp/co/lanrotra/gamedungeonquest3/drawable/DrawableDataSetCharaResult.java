/*
 * A result-screen variant that stacks two character slots in one column from (10,272) on the large
 * list image. Each filled part stores a progress-bar effect as its key. addExp adds gained
 * experience to every bar and reports each slot's overflow past the bar maximum.
 */
package jp.co.lanrotra.gamedungeonquest3.drawable;

import android.graphics.PointF;
import android.graphics.RectF;

import jp.co.lanrotra.gamedungeonquest3.data.GameDataChara;
import jp.co.lanrotra.gamedungeonquest3.drawable.effect.DrawableProgressLongBarEffect;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalImage;
import jp.brironor.contents.common.system.AppSystem;
import jp.brironor.contents.common.view.drawable.DrawableParts;

/**
 * キャラデータリストのビュー
 *
 */
public class DrawableDataSetCharaResult extends DrawableDataSetChara
{
	/**
	 * Hides the parent's IMAGE; image(), empty slots and this class's generateParts use this one.
	 */
	public static final SignalImage	IMAGE	= SignalImage.LIST_LARGE;


	/**
	 * @param atRect
	 *            描画範囲
	 */
	public DrawableDataSetCharaResult( RectF atRect )
	{
		super( atRect );
	}

	@Override
	protected SignalImage image()
	{
		return IMAGE;
	}

	@Override
	protected PointF pos()
	{
		return new PointF( 10, 272 );
	}

	@Override
	protected int num()
	{
		return 2;
	}

	@Override
	protected int row()
	{
		return 1;
	}

	@Override
	protected DrawableParts generate( int no, DrawableParts cache, AppSystem system )
	{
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
	 * 経験値の計算
	 * 
	 * @param getExp
	 * @return
	 */
	public int[] addExp( int getExp )
	{
		// 戻り値初期化
		final int isOverExp[] = new int[this.dParts.size()];
		// Every slot starts at -1, which is also what empty slots (null key) and a negative getExp
		// leave in place.
		for ( int ii = 0 ; ii < isOverExp.length ; ii++ )
		{
			// 初期値は「レベルアップしなかった」
			isOverExp[ii] = -1;
		}

		// 獲得経験値が0未満の時は処理の意味がない
		if ( getExp >= 0 )
		{
			// 全データセットに・・・(つまり2個分)
			for ( int ii = 0 ; ii < this.dParts.size() ; ii++ )
			{
				// 部品を取り出す
				final DrawableParts d = this.dParts.get( ii );

				// 部品にデータがあるときのみ
				if ( d.getKey() != null )
				{
					// 部品からエフェクトの部分を取り出し…
					final DrawableProgressLongBarEffect pE = (DrawableProgressLongBarEffect) d.getKey();

					// 経験値の計算をアニメーション処理させる
					pE.setValue( pE.getValue() + getExp );

					// レベルアップ計算も
					isOverExp[ii] = (int) ( pE.getValue() - pE.getMax() );

					// 越えた時のアジャスト
					if ( pE.getValue() > pE.getMax() )
					{
						// 規定値で設定
						pE.setValue( pE.getMax() );
					}
				}
			}
		}

		// Each filled slot holds value minus max after the add: with a bar at 80 of 100 and getExp
		// 30 it gets 10 and the bar is capped at 100, while 50 plus 30 gives -20, assuming
		// getValue reports the value just set.
		return isOverExp;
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
			parts = new DrawableParts( cache );
		}

		// createInfo_0_ fills both the part and this bar from gdc; the bar is then stored as the
		// key, which addExp casts back.
		final DrawableProgressLongBarEffect pE = new DrawableProgressLongBarEffect();

		// 部品化
		DrawableListDataChara.createInfo_0_( gdc, parts, pE, system );

		// 経験値計算のため、部品のキーにエフェクトを入れておく
		parts.setKey( pE );

		return parts;
	}
}
