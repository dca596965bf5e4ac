/*
 * Lays out a fixed number of subclass-built parts in a grid and passes clear, update, draw and tap
 * hit-testing on to them, along with an optional experience text and per-slot level-up overlays.
 * Subclasses supply the slot count, the columns per row, the origin, the base image and a per-slot
 * factory. setup must run before the parts can draw or be tapped, because dParts stays null until
 * then. setMsgExp and setMsgLevelUp create their drawables lazily on first call, and update and
 * draw skip them until they exist.
 */
package jp.co.lanrotra.gamedungeonquest3.drawable;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import jp.co.lanrotra.gamedungeonquest3.signal.SignalEffectAction;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalEffectModel;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest3.util.TextUtil;
import jp.brironor.contents.common.system.AppSystem;
import jp.brironor.contents.common.util.MyCalc;
import jp.brironor.contents.common.view.drawable.Drawable;
import jp.brironor.contents.common.view.drawable.DrawableAnimation;
import jp.brironor.contents.common.view.drawable.DrawableParts;
import jp.brironor.contents.common.view.drawable.DrawableText;
import jp.brironor.contents.common.view.drawable.listener.DrawableAnimationListener;
import jp.brironor.contents.common.view.drawable.motion.DrawableStayMotion;

/**
 * データセットのＵＩをまやす抽象クラス
 */
public abstract class DrawableDataSet extends Drawable
{
	// 共通で使う部品
	protected DrawableParts					dPartsCache							= null;
	// データセット
	protected List<DrawableParts>	dParts									= null;

	// 経験値のメッセージ
	private DrawableText						pDrawableMsgExp					= null;

	// レベルアップのメッセージ
	private Drawable[]							pDrawableMsgLevelUp			= null;
	/**
	 * Slot ii of this array pairs with pDrawableMsgLevelUp[ii] and onMsgLevelUpAnimation[ii]; all
	 * three are allocated with num() entries on the first setMsgLevelUp call.
	 */
	private DrawableAnimation[]			pDrawableMsgLevelUpAnimation	= null;
	/**
	 * setMsgLevelUp raises a slot's flag and that slot's animation listener lowers it in
	 * onAnimationEnd; update and draw only touch slots whose flag is true.
	 */
	private boolean[]								onMsgLevelUpAnimation		= null;

	// 最後にタップされたイメージ
	private int 					lastTapIndexAt				= 0;

	// データセット数
	abstract protected int	num();

	// 横に並べる数
	abstract protected int	row();

	// 位置
	abstract protected PointF pos();

	// イメージ種類
	abstract protected SignalImage image();

	// データセット毎の部品生成
	abstract protected DrawableParts generate( int no, DrawableParts cache, AppSystem system );

	/**
	 * @param atRect
	 *            描画範囲
	 */
	public DrawableDataSet( RectF atRect )
	{
		super( atRect );
	}

	/**
	 * セットアップ
	 * 
	 * @param system
	 */
	protected void setup( AppSystem system )
	{
		// --------------------
		// インスタンス
		// --------------------
		// 部品キャッシュ生成
		if ( dPartsCache == null )
		{
			// The cache is built once from image() and kept across later setup calls; every slot
			// part is derived from it through generate.
			dPartsCache = new DrawableParts( this.image(), system );
		}
		
		// Each setup call replaces the list, so parts are rebuilt from the current subclass data.
		this.dParts = new ArrayList<DrawableParts>();

		// --------------------
		// ループ
		// --------------------
		for ( int ii = 0 ; ii < this.num() ; ii++ )
		{
			// ダミーデータは、中身なし
			DrawableParts parts = generate( ii, this.dPartsCache, system );
			// Column is ii % row() and grid row is ii / row(), scaled by the part's own size; with
			// row() = 2, slot 1 sits one part width right of pos() and slot 2 one part height
			// below it.
			parts.P( MyCalc.add( this.pos(),
					new PointF( parts.W() * ( ii % row() ), parts.H() * ( ii / row() ) ) ) );

			this.dParts.add( parts );
		}
	}

	@Override
	public void clear()
	{
		// 部品をクリア
		if ( this.dPartsCache != null )
		{
			this.dPartsCache.clear();
		}

		// The cache and then every non-null slot part are cleared; the level-up arrays hold
		// objects only for slots that have leveled up, so nulls are skipped.
		if ( this.dParts != null )
		{
			if ( this.dParts != null )
			{
				for ( DrawableParts p : this.dParts )
				{
					if ( p != null )
					{
						p.clear();
					}
				}
			}
		}

		// アニメーション（レベルアップしたスロットのみ生成されている）
		if ( this.pDrawableMsgLevelUp != null )
		{
			for ( Drawable p : this.pDrawableMsgLevelUp )
			{
				if ( p != null )
				{
					p.clear();
				}
			}
		}

		if ( this.pDrawableMsgLevelUpAnimation != null )
		{
			for ( DrawableAnimation p : this.pDrawableMsgLevelUpAnimation )
			{
				if ( p != null )
				{
					p.clear();
				}
			}
		}

	}

	@Override
	public void update()
	{
		if ( this.dParts != null )
		{
			for ( DrawableParts p : this.dParts )
			{
				if ( p != null )
				{
					p.update();
				}
			}
		}

		if ( this.pDrawableMsgExp != null )
		{
			this.pDrawableMsgExp.update();
		}

		// アニメーション
		if ( this.pDrawableMsgLevelUp != null && this.pDrawableMsgLevelUpAnimation != null
				&& this.onMsgLevelUpAnimation != null )
		{
			// Iterates num() entries, which matches the array length chosen in setMsgLevelUp.
			for ( int ii = 0 ; ii < this.num() ; ii++ )
			{
				if ( this.onMsgLevelUpAnimation[ii] )
				{
					this.pDrawableMsgLevelUpAnimation[ii].update();
					this.pDrawableMsgLevelUp[ii].update();
				}
			}
		}
	}

	@Override
	public void draw( Canvas c )
	{
		if ( this.dParts != null )
		{
			for ( DrawableParts p : this.dParts )
			{
				if ( p != null )
				{
					p.draw( c );
				}
			}
		}

		if ( this.pDrawableMsgExp != null )
		{
			this.pDrawableMsgExp.draw( c );
		}

		// アニメーション
		if ( this.pDrawableMsgLevelUp != null && this.pDrawableMsgLevelUpAnimation != null
				&& this.onMsgLevelUpAnimation != null )
		{
			for ( int ii = 0 ; ii < this.num() ; ii++ )
			{
				if ( this.onMsgLevelUpAnimation[ii] )
				{
					// The effect is drawn first so the level-up message image lands on top of it.
					this.pDrawableMsgLevelUpAnimation[ii].draw( c );
					this.pDrawableMsgLevelUp[ii].draw( c ); // 最後にメッセージを描画
				}
			}
		}
	}

	/**
	 * 獲得経験値のメッセージ
	 * 
	 * @param maxexp
	 * @param exp
	 * @param system
	 */
	public void setMsgExp( int maxexp, int exp, AppSystem system )
	{
		// 一番上のスロットに変化
		if ( this.pDrawableMsgExp == null )
		{
			// The first call builds a 480 by 16 text strip placed one strip height above pos(),
			// with the text size equal to that height; later calls only replace the text.
			this.pDrawableMsgExp = TextUtil.generate( new RectF( 0, 0, 480.0f, 16.0f ), system );
			this.pDrawableMsgExp.P( MyCalc.addY( this.pos(), -this.pDrawableMsgExp.H() ) );
			this.pDrawableMsgExp.setTextSize( (int) this.pDrawableMsgExp.H() );
			this.pDrawableMsgExp.setTextAlign( 1, 1 );
			this.pDrawableMsgExp.setTextColor( 0xffffffff );
		}

		// maxexp and exp are inserted, in that order, into a fixed template.
		this.pDrawableMsgExp.setText( String.format( "\u83b7\u5f97EXP %d %d\r\n\u70b9", maxexp, exp ) );
	}

	/**
	 * レベルアップのメッセージ
	 * 
	 * @param pos
	 * @param system
	 */
	public void setMsgLevelUp( int pos, AppSystem system )
	{
		final int ii = pos;
		// Level-up placement uses a fixed 460 by 128 cell, not the part size: with pos() (10,272),
		// row() 1 and slot 1, PosS is (10,400), PosI (140,444) and PosC (240,504).
		final PointF PosS = MyCalc.add( this.pos(),
				new PointF( ( ii % row() ) * 460, ( ii / row() ) * 128 ) );
		final PointF PosI = MyCalc.add( PosS, new PointF( 130, 44 ) );
		final PointF PosC = MyCalc.add( PosS, new PointF( 230, 104 ) );

		// 初回、データセット数分アニメーションのオブジェクトを生成
		if ( this.pDrawableMsgLevelUp == null )
		{
			this.pDrawableMsgLevelUp = new Drawable[this.num()];
		}

		if ( this.pDrawableMsgLevelUpAnimation == null )
		{
			this.pDrawableMsgLevelUpAnimation = new DrawableAnimation[this.num()];
		}

		if ( this.onMsgLevelUpAnimation == null )
		{
			this.onMsgLevelUpAnimation = new boolean[this.num()];
		}

		// Per-slot objects are created once and reused; repeated calls for the same slot reset the
		// position, motion and listener and raise the flag again.
		if ( this.pDrawableMsgLevelUp[ii] == null )
		{
			this.pDrawableMsgLevelUp[ii] = new Drawable( SignalImage.MSG_LEVELUP, system );
			this.pDrawableMsgLevelUp[ii].P( PosI );
		}

		if ( this.pDrawableMsgLevelUpAnimation[ii] == null )
		{
			this.pDrawableMsgLevelUpAnimation[ii] = new DrawableAnimation( PosC, new DrawableStayMotion(),
					SignalEffectModel.E_LEVELUP, SignalEffectAction.NORMAL, SignalEffectAction.values(), null, system );
		}

		this.pDrawableMsgLevelUpAnimation[ii].P( PosC );
		this.pDrawableMsgLevelUpAnimation[ii].setMotion( new DrawableStayMotion() ); // 定値
		// The listener captures the final slot index ii, so ending one slot's animation lowers
		// only that slot's flag.
		this.pDrawableMsgLevelUpAnimation[ii].setListener( new DrawableAnimationListener()
		{
			@Override
			public void onAnimationEnd()
			{
				// アニメーションフラグを下す
				onMsgLevelUpAnimation[ii] = false;
			}

			@Override
			public void onAnimationEvent( int index )
			{
				// NOP
			}

			@Override
			public void onMotionEnd()
			{
				// NOP
			}
		} );

		// アニメーションフラグを建てる
		this.onMsgLevelUpAnimation[ii] = true;
	}

	/**
	 * タップでデータセットを選択
	 * 
	 * @param pos
	 */
	public DrawableParts tapOnParts( PointF pos )
	{
		if ( this.dParts != null )
		{
			// Reset to -1 before searching so that a miss reports -1; if dParts is null the
			// earlier value is left unchanged.
			this.lastTapIndexAt = -1; // 初期化

			// The first part in list order whose collision test hits is returned, and its index is
			// recorded.
			for ( int ii = 0 ; ii < this.dParts.size() ; ii++ )
			{
				final DrawableParts p = this.dParts.get( ii );
				if ( p.collision( pos ) )
				{
					// 最後にタップした位置も保持
					this.lastTapIndexAt = ii;

					return p;
				}
			}
		}

		// アイテムの選択肢がない、もしくはタップした位置にオブジェクトなしはnull
		return null;
	}

	/**
	 * 最後にタップした位置
	 * 
	 * @return
	 */
	public int getLastTapIndexAt()
	{
		return this.lastTapIndexAt;
	}
}
