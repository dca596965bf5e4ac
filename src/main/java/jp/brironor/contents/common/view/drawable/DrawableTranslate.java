package jp.brironor.contents.common.view.drawable;

import android.graphics.Canvas;
import android.graphics.RectF;

import jp.brironor.contents.common.signal.ISignalImage;
import jp.brironor.contents.common.system.AppSystem;

///////////////////////////////////////////////////////////////////////////////////////////////////
/** 座標変更可能Drawable */
///////////////////////////////////////////////////////////////////////////////////////////////////
public class DrawableTranslate extends Drawable
{
	////////////////////////////////////////
	// 変数
	////////////////////////////////////////
	/** 幅スケール */
	private float scalex = 1.f;
	/** 高さスケール */
	private float scaley = 1.f;
	/** 回転角度 */
	private float rotate = 0.0f;

	////////////////////////////////////////
	// Public関数
	////////////////////////////////////////
	/**
	 * コンストラクタ。自身で画像を用意する
	 * @param inRect 描画する領域
	 * @return 無し
	 */
	public DrawableTranslate(RectF inRect)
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
	public DrawableTranslate(String name, String filepath, AppSystem inSystem)
	{
		super(name, filepath, inSystem);
	}

	/**
	 * コンストラクタ。画像ファイル名を設定
	 * @param signal 画像ファイルを取得するクラス
	 * @param inSystem システムへの参照
	 * @return 無し
	 */
	public DrawableTranslate(ISignalImage signal, AppSystem inSystem)
	{
		super(signal, inSystem);
	}

	/**
	 * インスタンスの所有管理下にあるデータを消す。リソースは削除しない
	 * @return 無し
	 */
	@Override
	public void clear()
	{
		super.clear();
	}

	/**
	 * 縦横スケール値の設定
	 * @param inScale スケール値
	 * @return 無し
	 */
	public void setScale(float inScale)
	{
		// One value scales both axes equally.
		scalex = inScale;
		scaley = inScale;
	}

	/**
	 * 縦横スケール値の設定
	 * @param inScaleX X軸の横スケール値
	 * @param inScaleY Y軸の縦スケール値
	 * @return 無し
	 */
	public void setScale(float inScaleX, float inScaleY)
	{
		scalex = inScaleX;
		scaley = inScaleY;
	}

	/**
	 * 回転角度を設定
	 * @param inRotate 回転角度
	 * @return 無し
	 */
	public void setRotate(float inRotate)
	{
		// Angle in degrees, as Canvas.rotate takes.
		rotate = inRotate;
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
	}

	/**
	 * 実際の描画
	 * @param c 描画先キャンバス
	 * @return 無し
	 */
	@Override
	public void draw(Canvas c)
	{
		// 回転・拡縮あり
		if(rotate > 0 || rotate < 0 || scalex != 1.f || scaley != 1.f)
		{
			c.save();
			// Rotation and scale both pivot on the rect center. Because each canvas call is
			// pre-concatenated, the content is scaled first and then rotated. This order matters
			// when scalex and scaley differ.
			c.rotate(rotate, rect.centerX(), rect.centerY());
			c.scale(scalex, scaley, rect.centerX(), rect.centerY());
			super.draw(c);
			// restore undoes the rotation and scale, so later drawables are drawn untransformed.
			c.restore();
		}
		// 回転・拡縮なし
		else
		{
			super.draw(c);
		}
	}
};
