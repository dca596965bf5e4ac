/*
 * Static geometry helpers for Android points and rectangles, covering alignment offsets,
 * translation, resizing and hit testing. Each method builds a new object instead of changing its
 * arguments. On null input most of them return the first argument unchanged. The rectangle
 * alignment methods fall back to t's own top-left or to null, div returns (0, 0), and equals and
 * collision return false.
 */
package jp.brironor.contents.common.util;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;

public class MyCalc{

	// 座標・矩形の中央計算
	public static PointF center(PointF p, RectF r) {
		// Treats p as the desired centre and returns the top-left for a box of r's size; for
		// example, p (100, 100) with r 40x20 gives (80, 90).
		PointF p2 = p;
		if(null != p && null != r) {
			p2 = new PointF(p.x-(r.width()/2f), p.y-(r.height()/2f));
		}
		return p2;
	}
	public static PointF centerX(PointF p, RectF r) {
		PointF p2 = p;
		if(null != p && null != r) {
			p2 = new PointF(p.x-(r.width()/2f), p.y);
		}
		return p2;
	}
	public static PointF centerY(PointF p, RectF r) {
		PointF p2 = p;
		if(null != p && null != r) {
			p2 = new PointF(p.x, p.y-(r.height()/2f));
		}
		return p2;
	}
	public static PointF centerXbottomY(PointF p, RectF r) {
		PointF p2 = p;
		if(null != p && null != r) {
			// p becomes the bottom centre, so p (100, 100) with r 40x20 gives (80, 80).
			p2 = new PointF(p.x-(r.width()/2f), p.y-(r.height()));
		}
		return p2;
	}
	public static PointF center(RectF t, RectF r) {
		PointF p = null;
		if(null != t && null != r) {
			// Returns the top-left at which t sits centred inside r, using only t's size and
			// ignoring its position. Example: r (10, 10, 110, 60) and t 20x10 give (50, 30). With
			// r null, t's current top-left is returned; with t null, the result is null.
			p = new PointF(r.left+(r.width()-t.width())/2f, r.top+(r.height()-t.height())/2f);
		}
		else if(null != t) {
			p = new PointF(t.left, t.top);
		}
		return p;
	}
	public static PointF centerTop(RectF t, RectF r) {
		PointF p = null;
		if(null != t && null != r) {
			p = new PointF(r.left+(r.width()-t.width())/2f, r.top);
		}
		else if(null != t) {
			p = new PointF(t.left, t.top);
		}
		return p;
	}
	public static PointF centerBottom(RectF t, RectF r) {
		PointF p = null;
		if(null != t && null != r) {
			// Aligns t's bottom with r's bottom, so r.bottom 60 and a t height of 10 give a top of
			// 50.
			p = new PointF(r.left+(r.width()-t.width())/2f, r.bottom-t.height());
		}
		else if(null != t) {
			p = new PointF(t.left, t.top);
		}
		return p;
	}
	public static PointF leftCenter(RectF t, RectF r) {
		PointF p = null;
		if(null != t && null != r) {
			p = new PointF(r.left, r.top+(r.height()-t.height())/2f);
		}
		else if(null != t) {
			p = new PointF(t.left, t.top);
		}
		return p;
	}
	public static PointF rightCenter(RectF t, RectF r) {
		PointF p = null;
		if(null != t && null != r) {
			p = new PointF(r.right-t.width(), r.top+(r.height()-t.height())/2f);
		}
		else if(null != t) {
			p = new PointF(t.left, t.top);
		}
		return p;
	}

	public static PointF leftBottom(RectF t, RectF r) {
		PointF p = null;
		if(null != t && null != r) {
			p = new PointF(r.left, r.bottom-t.height());
		}
		else if(null != t) {
			p = new PointF(t.left, t.top);
		}
		return p;
	}
	
	public static PointF rightBottom(RectF t, RectF r) {
		PointF p = null;
		if(null != t && null != r) {
			p = new PointF(r.right-t.width(), r.bottom-t.height());
		}
		else if(null != t) {
			p = new PointF(t.left, t.top);
		}
		return p;
	}
	
	

	// 座標・矩形・サイズ等計算
	public static PointF add(PointF p1, Point p2) {
		// Translates p1 by an integer offset, with the int components widened to float.
		PointF p = p1;
		if(null != p1 && null != p2) {
			p = new PointF(p1.x + p2.x, p1.y + p2.y);
		}
		return p;
	}
	public static PointF add(PointF p1, PointF p2) {
		PointF p = p1;
		if(null != p1 && null != p2) {
			p = new PointF(p1.x + p2.x, p1.y + p2.y);
		}
		return p;
	}
	public static RectF add(RectF r, Point p) {
		RectF r2 = r;
		if(null != r && null != p) {
			r2 = new RectF(r.left + p.x, r.top + p.y, r.right + p.x, r.bottom + p.y);
		}
		return r2;
	}
	public static RectF add(RectF r, PointF p) {
		RectF r2 = r;
		if(null != r && null != p) {
			r2 = new RectF(r.left + p.x, r.top + p.y, r.right + p.x, r.bottom + p.y);
		}
		return r2;
	}
	public static Point addX(Point p, int v) {
		Point p2 = p;
		if(null != p) {
			p2 = new Point(p.x + v, p.y);
		}
		return p2;
	}
	public static PointF addX(PointF p, float v) {
		PointF p2 = p;
		if(null != p) {
			p2 = new PointF(p.x + v, p.y);
		}
		return p2;
	}
	public static Point addY(Point p, int v) {
		Point p2 = p;
		if(null != p) {
			p2 = new Point(p.x, p.y + v);
		}
		return p2;
	}
	public static PointF addY(PointF p, float v) {
		PointF p2 = p;
		if(null != p) {
			p2 = new PointF(p.x, p.y + v);
		}
		return p2;
	}
	public static PointF div(PointF p1, Point p2) {
		PointF p = new PointF(0, 0);
		if(null != p1 && null != p2) {
			// Returns the component-wise difference p1 minus p2, so (5, 7) and (2, 3) give (3, 4);
			// a null argument yields the origin, not the input.
			p = new PointF(p1.x - p2.x, p1.y - p2.y);
		}
		return p;
	}
	public static PointF div(PointF p1, PointF p2) {
		PointF p = new PointF(0, 0);
		if(null != p1 && null != p2) {
			p = new PointF(p1.x - p2.x, p1.y - p2.y);
		}
		return p;
	}
	public static PointF setX(PointF p, float v) {
		PointF p2 = p;
		if(null != p) {
			p2 = new PointF(v, p.y);
		}
		return p2;
	}
	public static PointF setY(PointF p, float v) {
		PointF p2 = p;
		if(null != p) {
			p2 = new PointF(p.x, v);
		}
		return p2;
	}
	public static RectF set(RectF r, float w, float h) {
		RectF r2 = r;
		if(null != r) {
			// Keeps the top-left corner and replaces the size, so r (10, 10, 30, 30) with w 50 and
			// h 5 gives (10, 10, 60, 15).
			r2 = new RectF(r.left, r.top, r.left+w, r.top+h);
		}
		return r2;
	}
	public static RectF setW(RectF r, float w) {
		RectF r2 = r;
		if(null != r) {
			r2 = new RectF(r.left, r.top, r.left+w, r.bottom);
		}
		return r2;
	}
	public static RectF setH(RectF r, float h) {
		RectF r2 = r;
		if(null != r) {
			r2 = new RectF(r.left, r.top, r.right, r.top+h);
		}
		return r2;
	}
	public static PointF scale(PointF p, float scale) {
		PointF p2 = p;
		if(null != p) {
			// Adds the value to both coordinates, so (3, 4) with 2 gives (5, 6).
			p2 = new PointF(p.x + scale, p.y + scale);
		}
		return p2;
	}
	public static RectF scale(RectF r, float scale) {
		RectF r2 = r;
		if(null != r) {
			// Pushes every side outward by scale, so width and height each grow by 2 * scale; a
			// negative value shrinks the rectangle.
			r2 = new RectF(r.left - scale, r.top - scale, r.right + scale, r.bottom + scale);
		}
		return r2;
	}
	public static boolean equals(Point p1, Point p2) {
		boolean bRet = true;
		// Null on either side gives false, even when both are null.
		if(null == p1 || null == p2) {
			bRet = false;
		}
		else {
			bRet &= (p1.x == p2.x);
			bRet &= (p1.y == p2.y);
		}
		return bRet;
	}
	
	
	// 当たり判定をチェックする
	public static boolean collision(RectF r, PointF p) {
		boolean bRet = true;
		if(null == r || null == p) {
			bRet = false;
		}
		else {
			// Strict comparisons exclude the border, so with r (0, 0, 10, 10) the point (10, 5)
			// gives false and (9.9, 5) gives true.
			bRet &= (r.left < p.x);
			bRet &= (r.top < p.y);
			bRet &= (r.right > p.x);
			bRet &= (r.bottom > p.y);
		}
		return bRet;
	}
	
	// 当たり判定をチェックする
	public static boolean collision(RectF r1, RectF r2) {
		boolean bRet = true;
		if(null == r1 || null == r2) {
			bRet = false;
		}
		else {
			// Strict overlap test: rectangles that only touch, such as r1.right 10 and r2.left 10,
			// do not collide.
			bRet &= (r1.left < r2.right);
			bRet &= (r1.right > r2.left);
			bRet &= (r1.top < r2.bottom);
			bRet &= (r1.bottom > r2.top);
		}
		return bRet;
	}
}
