package jp.brironor.contents.common.view.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import jp.brironor.contents.common.signal.ISignalImage;
import jp.brironor.contents.common.system.AppSystem;

///////////////////////////////////////////////////////////////////////////////////////////////////
/** テキスト用Drawable */
///////////////////////////////////////////////////////////////////////////////////////////////////
public class DrawableText extends Drawable
{
	////////////////////////////////////////
	// 定数
	////////////////////////////////////////
	final private int X_SCROLL_START_TIME = 48;
	final private float X_SCROLL_VALUE = 4;
	final private boolean DEFAULT_ANTI_ALIAS = true;
	final private int DEFAULT_TEXT_SIZE = 10;

	////////////////////////////////////////
	// 変数
	////////////////////////////////////////
	/** 表示する文字列 */
	private String text = null;
	/** 描画に使用するPaint */
	private Paint textPaint = null;
	/** 影の描画に使用するPaint */
	private Paint textShadowPaint = null;
	/** 文字列の描画開始位置(左下) */
	private PointF textPoint = null;
	/** 文字列の描画開始位置のオフセット値 */
	private PointF textOffset = null;
	/** 横方向のアライン(0:左, 1:中央, 2:右)  */
	private int textAlignX = 0;
	/** 縦方向のアライン(0:上, 1:中央c, 2:下)  */
	private int textAlignY = 0;
	/** 影の描画色 */
	private int textShadowColor = 0;
	/** 影の描画開始位置オフセット値 */
	private PointF textShadowOffset = null;
	/** 描画領域のクリップフラグ */
	private boolean textIsClip = false;
	/** 描画領域がクリップしたときのスクロールフラグ */
	private boolean textIsClipScroll = false;
	/** クリップする領域 */
	private RectF textClipArea = null;
	/** クリップスクロールで描画を開始するX位置のオフセット値 */
	private float textClipXOffset = 0;
	/** クリップスクロールするときのX軸のオフセット値 */
	private float textScrollXOffset = 0;
	/** クリップスクロールする時間カウンタ */
	private int textScrollXCount = 0;

	////////////////////////////////////////
	// Public関数
	////////////////////////////////////////
	/**
	 * コンストラクタ。自身で画像を用意する
	 * @param inRect 描画する領域
	 */
	public DrawableText(RectF inRect)
	{
		super(inRect);
	}

	/**
	 * コンストラクタ。画像ファイル名を設定
	 * @param name リソースの名前
	 * @param filepath アップデートに使用するリソースのファイルパス名
	 * @param inSystem システムへの参照
	 * @return 無し
	 */
	public DrawableText(String name, String filepath, AppSystem inSystem)
	{
		super(name, filepath, inSystem);
	}

	/**
	 * コンストラクタ。画像ファイル名を設定
	 * @param signal 画像ファイルを取得するクラス
	 * @param inSystem システムへの参照
	 * @return 無し
	 */
	public DrawableText(ISignalImage signal, AppSystem inSystem)
	{
		super(signal, inSystem);
	}

	/**
	 * コピーコンストラクタ。ディープコピー
	 * @param src コピー元のDrawableText
	 * @return 無し
	 */
	public DrawableText(DrawableText src)
	{
		super(src);
		// The draw position, shadow Paint and clip area are rebuilt by update, so only the
		// settings and the scroll state are copied.
		text = src.text;
		textPaint = (src.textPaint == null) ? null : new Paint(src.textPaint);
		textOffset = (src.textOffset == null) ? null : new PointF(src.textOffset.x, src.textOffset.y);
		textAlignX = src.textAlignX;
		textAlignY = src.textAlignY;
		textShadowColor = src.textShadowColor;
		textShadowOffset = (src.textShadowOffset == null) ? null : new PointF(src.textShadowOffset.x, src.textShadowOffset.y);
		textIsClip = src.textIsClip;
		textIsClipScroll = src.textIsClipScroll;
		textClipXOffset = src.textClipXOffset;
		textScrollXOffset = src.textScrollXOffset;
		textScrollXCount = src.textScrollXCount;
	}

	/**
	 * アップデートする文字列を設定
	 * @param inText アップデートする文字列
	 * @return 無し
	 */
	public void setText(String inText)
	{
		// Every text setter creates the default Paint (anti-aliased, size 10) when none exists
		// yet, so size, color, font and text can be set in any order.
		if(textPaint == null)
		{
			createDefaultTextPaint();
		}
		text = inText;
		// New text restarts unscrolled and waits the full scroll delay again.
		textScrollXOffset = 0;
		textScrollXCount = 0;
	}

	/**
	 * 文字列サイズを設定
	 * @param size 文字列サイズ
	 * @return 無し
	 */
	public void setTextSize(int size)
	{
		if(textPaint == null)
		{
			createDefaultTextPaint();
		}
		textPaint.setTextSize(size);
	}

	/**
	 * 文字列の色を設定
	 * @param color 色
	 * @return 無し
	 */
	public void setTextColor(int color)
	{
		if(textPaint == null)
		{
			createDefaultTextPaint();
		}
		textPaint.setColor(color);
	}

	/**
	 * 文字列のフォントを設定
	 * @param fontName フォント名
	 * @param inSystem システムへの参照
	 * @return 無し
	 */
	public void setTextFont(String fontName, AppSystem inSystem)
	{
		if(textPaint == null)
		{
			createDefaultTextPaint();
		}
		textPaint.setTypeface(inSystem.resource().getAssetTypeface(fontName));
	}

	/**
	 * 文字列の開始位置のオフセット値を設定
	 * @param inOffset 文字列の開始位置のオフセット値
	 * @return 無し
	 */
	public void setTextOffset(PointF inOffset)
	{
		textOffset = inOffset;
	}

	/**
	 * 文字列のアラインを設定
	 * @param inAlignX 横方向のアライン(0:左, 1:中央, 2:右)
	 * @param inAlignY 縦方向のアライン(0:上, 1:中央c, 2:下)
	 * @return 無し
	 */
	public void setTextAlign(int inAlignX, int inAlignY)
	{
		textAlignX = inAlignX;
		textAlignY = inAlignY;
	}

	/**
	 * 文字列の影を設定
	 * @param inShadowColor 影の色
	 * @param inShadowOffset 影の開始位置のオフセット値
	 * @return 無し
	 */
	public void setTextShadow(int inShadowColor, PointF inShadowOffset)
	{
		textShadowColor = inShadowColor;
		textShadowOffset = inShadowOffset;
	}

	/**
	 * 文字列を描画するとき、特定の範囲内で描画するように設定
	 * @param inClipScroll クリップからはみ出したときのスクロールを有効にするフラグ
	 * @param inClipXOffset クリップスクロールで描画を開始するX位置のオフセット値
	 * @return 無し
	 */
	public void setTextClipFor(boolean inClipScroll, float inClipXOffset)
	{
		textIsClip = true;
		textIsClipScroll = inClipScroll;
		textClipXOffset = inClipXOffset;
		textScrollXOffset = 0;
		textScrollXCount = 0;
	}

	/** 現在の文字列の高さを取得 */
	public int getTextHeight()
	{
		int height = 0;
		if(textPaint != null)
		{
			Paint.FontMetrics fm = textPaint.getFontMetrics();
			// Height is the ascent only. Descenders are not counted.
			height = (int)Math.abs(fm.ascent);
		}
		return height;
	}

	/** 現在の文字列の幅を取得 */
	public int getTextWidth()
	{
		return (textPaint == null || text == null) ? 0 : (int)textPaint.measureText(text);
	}

	////////////////////////////////////////
	// Private関数
	////////////////////////////////////////
	/** テキストに使用するデフォルトのPaintを生成 */
	private void createDefaultTextPaint()
	{
		textPaint = new Paint();
		textPaint.setAntiAlias(DEFAULT_ANTI_ALIAS);
		textPaint.setTextSize(DEFAULT_TEXT_SIZE);
	}

	////////////////////////////////////////
	// Override関数
	////////////////////////////////////////
	/**
	 * 更新
	 * @return 無し
	 */
	@Override
	public void update()
	{
		super.update();

		if(textPoint == null)
		{
			textPoint = new PointF(rect.left, rect.top);
		}

		textPoint.x = rect.left;
		// Y is the baseline. Adding the ascent puts the glyph tops at rect.top.
		textPoint.y = rect.top + getTextHeight();

		// アライン設定
		if(textAlignX == 1)
		{
			// Adds half the spare width, e.g. rect 100 wide and text 60 wide gives +20.
			textPoint.x += (rect.width() - getTextWidth()) / 2.0f;
		}
		if(textAlignY == 1)
		{
			// Adds half the spare height on top of the baseline already set at top plus ascent.
			textPoint.y += (rect.height() - getTextHeight()) / 2.0f;
		}
		if(textAlignX == 2)
		{
			// Right and bottom alignment replace the coordinate instead of adding to it. Bottom
			// puts the baseline on rect.bottom.
			textPoint.x = rect.right - getTextWidth();
		}
		if(textAlignY == 2)
		{
			textPoint.y = rect.bottom;
		}
		// The offset is applied after alignment, so it shifts the aligned position.
		if(textOffset != null)
		{
			textPoint.x += textOffset.x;
			textPoint.y += textOffset.y;
		}

		// 描画クリップ
		if(textIsClip)
		{
			// The clip area is rebuilt every update, so it follows rect. It starts textClipXOffset
			// to the right of rect.left.
			textClipArea = new RectF(rect.left+textClipXOffset, rect.top, rect.right, rect.bottom);
			// The post-increment means scrolling first happens on the 50th update after a reset,
			// when the count 49 exceeds 48.
			if(textIsClipScroll && textScrollXCount++ > X_SCROLL_START_TIME)
			{
				int textWidth = getTextWidth();
				// Scrolls only when the text is wider than the visible width, e.g. rect 100 wide
				// with offset 20 leaves 80, so 120-wide text scrolls.
				if(rect.width()-textClipXOffset < textWidth)
				{
					// Once the text's right end passes the clip's left edge, the offset jumps to
					// the text width and the text re-enters from the right.
					if(rect.left+textClipXOffset > textScrollXOffset+textPoint.x+textWidth)
					{
						textScrollXOffset = textWidth;
					}
					else
					{
						// Moves 4 px left per update.
						textScrollXOffset -= X_SCROLL_VALUE;
					}
					textPoint.x += textScrollXOffset;
				}
			}
		}

		// Until a text setter has created the Paint there is nothing to set up for drawing.
		if(textPaint == null)
		{
			return;
		}

		// Alpha is 255 minus transparency, e.g. transparency 55 gives alpha 200.
		textPaint.setAlpha(255-transparency);

		// 影描画Paint
		if(textShadowOffset != null)
		{
			// The shadow Paint is copied from the text Paint each update, so it shares size and
			// font. Alpha is set again because setColor replaces it.
			textShadowPaint = new Paint(textPaint);
			textShadowPaint.setColor(textShadowColor);
			textShadowPaint.setAlpha(textPaint.getAlpha());
		}
	}

	/**
	 * 実際の描画
	 * @param c 描画先キャンバス
	 * @return 無し
	 */
	@Override
	public void draw(Canvas c)
	{
		super.draw(c);
		if(text != null && textPoint != null && textPaint != null)
		{
			if(textIsClip)
			{
				// save/restore keeps the clip from affecting later drawing.
				c.save();
				c.clipRect(textClipArea);
			}

			if(textShadowOffset != null && textShadowPaint != null)
			{
				// The shadow is drawn first so the text covers it.
				c.drawText(text, textPoint.x+textShadowOffset.x, textPoint.y+textShadowOffset.y, textShadowPaint);
			}
			c.drawText(text, textPoint.x, textPoint.y, textPaint);

			if(textIsClip)
			{
				c.restore();
			}
		}
	}
}
