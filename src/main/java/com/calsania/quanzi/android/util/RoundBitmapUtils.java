/*
 * Cuts a square from a bitmap and returns a new ARGB_8888 bitmap of that size in which only the
 * inscribed circle of the square shows the image. The corners outside the circle are left
 * transparent.
 */
package com.calsania.quanzi.android.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

public class RoundBitmapUtils {
	public static Bitmap toRoundBitmap(Bitmap bitmap) {
		//圆形图片宽高
		int width=bitmap.getWidth();
		int height=bitmap.getHeight();
		//圆的半径
		float radius;
		//源图中截取的正方形区域
		float srcLeft;
		float srcRight;
		float srcBottom;
		//目标正方形的边长
		float dstRight;
		float dstBottom;
		//取最短边做边长
		if(width<=height)
		{
			// For a tall or square image the top square is used. For 100x150, the source is
			// (0,0)-(100,100) and the radius is 50.
			radius=width/2;
			srcRight=width;
			srcBottom=width;
			dstRight=width;
			dstBottom=width;
			// Both sides now equal the square's side, so createBitmap below gets the same value
			// whichever order it receives them in.
			height=width;
			srcLeft=0;
		}else{
			radius=height/2;
			//宽大于高时，截取水平居中的正方形
			srcLeft=(width-height)/2;
			// For 150x100, srcLeft is 25 and srcRight is 125, which gives a centred 100x100
			// square.
			srcRight=width-srcLeft;
			srcBottom=height;
			dstRight=height;
			dstBottom=height;
			width=height;
		}
		//构建一个bitmap
		Bitmap backgroundBmp=Bitmap.createBitmap(height,  
		        width, Bitmap.Config.ARGB_8888);
		//new一个Canvas，在backgroundBmp上画图
		Canvas canvas=new Canvas(backgroundBmp);
		Paint paint=new Paint();
		// src picks the square in the source and dst has the same size, so the copy is drawn at
		// 1:1 scale.
		Rect src=new Rect((int) srcLeft, 0, (int) srcRight, (int) srcBottom);
		Rect dst=new Rect(0, 0, (int) dstRight, (int) dstBottom);
		//宽高相等，即正方形
		RectF rect=new RectF(dst);
		//设置边缘光滑，去掉锯齿
		paint.setAntiAlias(true);
		// Starts fully transparent, so pixels outside the circle stay clear.
		canvas.drawARGB(0, 0, 0, 0);
		//通过制定的rect画一个圆角矩形，当圆角X轴方向的半径等于Y轴方向的半径时，
		//且都等于边长的一半时，画出来的圆角矩形就是圆形
		canvas.drawRoundRect(rect, radius, radius, paint);
		//设置当两个图形相交时的模式，SRC_IN为取SRC图形相交的部分，多余的将被去掉
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		//canvas将bitmap画在backgroundBmp上
		canvas.drawBitmap(bitmap, src, dst, paint);
		//返回已经绘画好的backgroundBmp
		return backgroundBmp;
	}
}
