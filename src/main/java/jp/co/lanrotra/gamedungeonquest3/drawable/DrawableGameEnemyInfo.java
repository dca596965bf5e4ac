/*
 * Builds one panel part describing an enemy on the large list image. It shows the caption and
 * level, current and maximum HP, and six rate values from the enemy model. When the model has a
 * special attack, it adds an icon and a combined name line for it. All text is size 16 and white,
 * and the finished part is keyed to the GameEnemy passed in.
 */
package jp.co.lanrotra.gamedungeonquest3.drawable;

import android.graphics.Color;
import android.graphics.PointF;

import jp.co.lanrotra.gamedungeonquest3.game.GameEnemy;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalEnemy;
import jp.co.lanrotra.gamedungeonquest3.signal.SignalImage;
import jp.co.lanrotra.gamedungeonquest3.util.IconUtil;
import jp.co.lanrotra.gamedungeonquest3.util.TextUtil;
import jp.brironor.contents.common.system.AppSystem;
import jp.brironor.contents.common.view.drawable.Drawable;
import jp.brironor.contents.common.view.drawable.DrawableParts;
import jp.brironor.contents.common.view.drawable.DrawableText;

/** 敵情報描画クラス */
public class DrawableGameEnemyInfo {
	
	/** 敵情報を生成する */
	public static DrawableParts generateInfo(
			final GameEnemy inData,
			final AppSystem inSystem ) {
		// The model supplies the caption, the rates and the special attack; level and HP come from
		// the GameEnemy instance itself.
		SignalEnemy enemy = inData.getModel();
		// パーツを生成
		DrawableParts r = new DrawableParts(SignalImage.LIST_LARGE,inSystem);
		// パラメータデータ生成
		DrawableText dN = TextUtil.generate(r.R(),inSystem);
		DrawableText dH = TextUtil.generate(r.R(),inSystem);
		DrawableText dC = TextUtil.generate(r.R(),inSystem);
		DrawableText dP = TextUtil.generate(r.R(),inSystem);
		DrawableText dB = TextUtil.generate(r.R(),inSystem);
		DrawableText dF = TextUtil.generate(r.R(),inSystem);
		DrawableText dW = TextUtil.generate(r.R(),inSystem);
		DrawableText dD = TextUtil.generate(r.R(),inSystem);
		// データをセット
		dN.setText(String.format("%s LV%d",enemy.Caption(),inData.getLevel()));
		// With 30 of 50 HP this reads "HP 30/50".
		dH.setText(String.format("HP %d/%d",inData.getVitCr(),inData.getVitMx()));
		// Each rate is multiplied by 100 and cast to int, which drops the fraction. %3d pads the
		// number to three places and %% prints a literal percent sign, so 0.755 shows as " 75%"
		// and 1.5 as "150%".
		dC.setText(String.format("切 %3d%%",(int)(enemy.Cut()*100)));
		dP.setText(String.format("混 %3d%%",(int)(enemy.Pik()*100)));
		dB.setText(String.format("锤 %3d%%",(int)(enemy.Blw()*100)));
		dF.setText(String.format("火 %3d%%",(int)(enemy.Fir()*100)));
		dW.setText(String.format("水 %3d%%",(int)(enemy.Wat()*100)));
		dD.setText(String.format("风 %3d%%",(int)(enemy.Wnd()*100)));
		dN.setTextSize(16);
		dH.setTextSize(16);
		dC.setTextSize(16);
		dP.setTextSize(16);
		dB.setTextSize(16);
		dF.setTextSize(16);
		dW.setTextSize(16);
		dD.setTextSize(16);
		// 文字位置をセット
		dN.setTextAlign(0,0);
		dH.setTextAlign(0,0);
		dC.setTextAlign(2,0);
		dP.setTextAlign(2,0);
		dB.setTextAlign(2,0);
		dF.setTextAlign(2,0);
		dW.setTextAlign(2,0);
		dD.setTextAlign(2,0);
		// 文字色をセット
		dN.setTextColor(Color.WHITE);
		dH.setTextColor(Color.WHITE);
		dC.setTextColor(Color.WHITE);
		dP.setTextColor(Color.WHITE);
		dB.setTextColor(Color.WHITE);
		dF.setTextColor(Color.WHITE);
		dW.setTextColor(Color.WHITE);
		dD.setTextColor(Color.WHITE);
		// The name and HP lines share x 18 and sit 21 apart on y. The six rate texts form a
		// three-by-two grid, with columns at x -315, -170 and -15 and rows at y 57 and 78.
		dN.setTextOffset(new PointF(18f,15f));
		dH.setTextOffset(new PointF(18f,36f));
		dC.setTextOffset(new PointF(-315f,57f));
		dP.setTextOffset(new PointF(-170f,57f));
		dB.setTextOffset(new PointF(-15f,57f));
		dF.setTextOffset(new PointF(-315f,78f));
		dW.setTextOffset(new PointF(-170f,78f));
		dD.setTextOffset(new PointF(-15f,78f));
		// パーツに設定
		r.addPartDrawable(dN);
		r.addPartDrawable(dH);
		r.addPartDrawable(dC);
		r.addPartDrawable(dP);
		r.addPartDrawable(dB);
		r.addPartDrawable(dF);
		r.addPartDrawable(dW);
		r.addPartDrawable(dD);
		// 特殊攻撃がある場合は追記
		if( enemy.Sp() != null ) {
			// The icon goes at (16,93) and its text at (44,99), just to the icon's right.
			Drawable dIcn = IconUtil.getIcon(enemy.Sp().Model(),inSystem);
			dIcn.P(new PointF(16f,93f));
			r.addPartDrawable(dIcn);
			// パラメータデータ生成
			DrawableText dS = TextUtil.generate(r.R(),inSystem);
			// データをセット
			dS.setText(new StringBuilder().append(enemy.Sp().Name()).append("/").append(enemy.Sp().Sp().Name()).toString());
			dS.setTextSize(16);
			// 文字位置をセット
			dS.setTextAlign(0,0);
			// 文字色をセット
			dS.setTextColor(Color.WHITE);
			dS.setTextOffset(new PointF(44f,99f));
			// パーツに設定
			r.addPartDrawable(dS);
		}
		// 登録
		r.setKey(inData);
		return r;
	}

}
