/*
 * Shows the map image with optional start and end markers, lets the user drag and pinch-zoom it,
 * and returns to the navigation screen from the back button. onCreate reads the marker coordinates
 * and wires the button. initMap then composes map and markers into one bitmap, scales it down to
 * fit the screen and centres it through the shared matrix set on the ImageView. onTouch runs a
 * small state machine in touchMode that rebuilds matrix from savedMatrix on each move.
 * fitMatrixToBounds then centres or clamps the content, and checkScaleLimits keeps the zoom
 * between minScale and 3.
 */
package com.zenrevio.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.cdairport.www.R;

public class DisMapActivity extends Activity implements View.OnClickListener,
        View.OnTouchListener {
    ImageView mapView;// 地图显示控件
    private ViewFlipper flipper;
    private Window childWindow;

    /**
     * Top-left pixel positions at which composeMap draws the start and end markers on the map
     * bitmap.
     */
    private int startX, startY, endX, endY;// 起点终点坐标
    private Bitmap mapBitmap;// 地图图片
    private Bitmap startMarkerBitmap;// 起点标记
    private Bitmap endMarkerBitmap;// 终点标记
    private DisplayMetrics displayMetrics;// 分辨率相关数据
    /**
     * Smallest allowed zoom, set by fitMapToScreen; a pinch ending below it is raised back to it.
     */
    private float minScale;// 最小缩放比例
    private float scaleFactor;// 缩放比例

    private float contentHeight;// 内容高度
    private float contentWidth;// 内容宽度
    /**
     * Vertical bound for centring and clamping, fixed at 1000 in onCreate rather than measured,
     * while the horizontal bound is the screen width.
     */
    private int viewHeight;// view的高度
    
    /**
     * Finger distance when the second finger went down; each zoom step scales by the current
     * distance divided by it.
     */
    private float oldDist = 1f;// 两指距离
   

    private Button backButton;

    private final Matrix matrix = new Matrix();// 图片矩阵
    private final Matrix savedMatrix = new Matrix();// 图片矩阵
    /**
     * 0 idle, 1 drag, 2 pinch zoom.
     */
    private int touchMode = 0;// 触屏类型，单指 or 双指
    /**
     * Index 0 holds the matrix's horizontal scale, read as the current zoom.
     */
    private float[] matrixValues;// 内容缩放比例表
    private final PointF lastPoint = new PointF();// 上次点击坐标
    private final PointF midPoint = new PointF();// 双指中点坐标

    /**
     * Reused so repeated limit messages change one toast's text instead of creating new toasts.
     */
    Toast toast = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dis_map);

        /* 设置显示区域高度 */
        viewHeight = 1000;

        readIntentExtras();
        initBackButton();
        /* 初始化显示图片 */
        initMap();

    }

    /**
     * 计算两点距离
     *
     * @param event 触碰事件
     * @return 两点之间距离
     */
    private float spacing(MotionEvent event) {
        // Needs at least two pointers. Example: pointers at (0,0) and (30,40) give 50.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return FloatMath.sqrt(x * x + y * y);
    }

    /** 读取参数 */
    private void readIntentExtras() {
        Intent intent = this.getIntent();
        // 520 works as the "not given" value for each coordinate. composeMap draws a marker at its
        // coordinates only when its x differs from 520.
        startX = intent.getIntExtra("x1", 520);
        startY = intent.getIntExtra("y1", 520);
        endX = intent.getIntExtra("x2", 520);
        endY = intent.getIntExtra("y2", 520);
    }

    /**
     * 计算两触控点中点
     *
     * @param point 中点
     * @param event 触碰事件
     */
    private void calcMidPoint(PointF point, MotionEvent event) {
        // Example: pointers at (100,200) and (300,400) give a midpoint of (200,300).
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /*
     * 归位矩阵
     *
     * 首先判断是否允许水平和竖直归位矩阵
     *
     * 之后进行细节判断：
     *
     * 水平: 判断是否交界 是—> 是否需要归位 是—> 归位 |否 |否-> 不归位 ↓否
     *
     * 判断是否需要归位 是—>归位-> |否->兼顾中位 ↓
     *
     * 竖直判断同理 将所有要做的归位动作放在一起 最后归位
     * 先获得焦点(接触点),通过matrix判断是否超出交界/是否需要中位
     */
    private void fitMatrixToBounds(boolean fitHorizontal, boolean fitVertical) {
        // The bitmap rectangle is mapped through a copy of matrix to get its on-screen bounds. Per
        // axis, content smaller than the view is centred; otherwise a gap at the top or left is
        // closed first, then a gap at the bottom or right, and one postTranslate applies both
        // shifts. Example: viewHeight 1000, content height 600 with top 100 gives deltaY =
        // (1000-600)/2 - 100 = 100, moving the top to 200; content height 1500 with top 50 gives
        // deltaY -50.
        float deltaX = 0, deltaY = 0;

        /* 仿制一份matrix */
        Matrix deltaMatrix = new Matrix();
        deltaMatrix.set(matrix);

        /* 从原图中提取 */
        RectF rect = new RectF(0, 0, mapBitmap.getWidth(),
                mapBitmap.getHeight());

        /* 计算左下右上点位置 */
        deltaMatrix.mapRect(rect);

        /* 赋值 */
        contentHeight = rect.height();
        contentWidth = rect.width();

        /* 竖直是否归位 */
        if (fitVertical) {
            /* 内容高度比 view低 需要中位 */
            if (contentHeight < viewHeight)
                deltaY = (viewHeight - contentHeight) / 2 - rect.top;
                /* 内容高度比 view高 且需要归位 */
            else if (rect.top > 0)
                deltaY = -rect.top;
                /* 动到了底部 并且露出底下空白 */
            else if (rect.bottom < viewHeight)
                deltaY = viewHeight - rect.bottom;
        }
        if (fitHorizontal) {
            // Relies on displayMetrics, which initMap fills before the first call.
            int width = displayMetrics.widthPixels;

            if (contentWidth < width)
                deltaX = (width - contentWidth) / 2 - rect.left;
            else if (rect.left > 0)
                deltaX = -rect.left;
            else if (rect.right < width)
                deltaX = width - rect.right;
        }
        matrix.postTranslate(deltaX, deltaY);
    }

    private void initBackButton() {
        backButton = (Button) findViewById(R.id.btn_dismap_back);
        backButton.setOnClickListener(this);
    }

    private void initMap() {
        /* 加载显示控件 */
        mapView = (ImageView) findViewById(R.id.iv_dismap);
        /* 地图位图加载 */
        mapBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.map);

        /* 标记位图加载 */
        startMarkerBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.ic_launcher);
        endMarkerBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.ic_launcher);
        /* 设置显示图片并监听触碰事件 */
        mapView.setImageBitmap(mapBitmap);
        mapView.setOnTouchListener(this);
        // 获得设备分辨率
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        /* 测试缩放 */
        Handler handler = new Handler();
        // Scales the matrix by 1.5 half a second later; the view only shows this at a later
        // setImageMatrix, such as the one in onTouch.
        handler.postDelayed(new Runnable() {
            public void run() {
                matrix.postScale((float) 1.5, (float) 1.5);
            }
        }, 500);
        /* 显示合成图片 */
        mapView.setImageBitmap(composeMap(mapBitmap,startMarkerBitmap,endMarkerBitmap));
        // Scaling comes first so centerMap works on the fitted bounds.
        fitMapToScreen();// 适应屏幕
        centerMap();// 中位
        // Matrix scaling makes the fitted, centred matrix show at once.
        handler.post(new MatrixScaleTask(this));
        mapView.setImageMatrix(matrix);

    }

    /**
     * 检查缩放的范围
     */
    private void checkScaleLimits() {
        // 获得矩阵值
        matrixValues = new float[9];
        // Limits apply only during a pinch. Below minScale the matrix is reset to a pure minScale
        // scale, dropping translation, and centerMap re-centres it; above 3 it returns to the
        // matrix saved when the pinch began. Example: with minScale 0.5, a pinch to 0.4 becomes
        // 0.5.
        matrix.getValues(matrixValues);
        // 检查只有双指缩放中用到
        if (touchMode == 2) {
            // 最小
            if (matrixValues[0] < minScale) {
                matrix.setScale(minScale, minScale);
                if (toast != null) {
                    toast.setText("已缩放至最小");
                } else {
                    toast = Toast.makeText(this, "已缩放至最小",
                            1000);
                }
                toast.show();
            }
            // 最大
            if (matrixValues[0] > 3) {
                matrix.set(savedMatrix);
                if (toast != null) {
                    toast.setText("已放大至最大");
                } else {
                    toast = Toast.makeText(this, "已放大至最大",
                            1000);
                }
                toast.show();
            }
        }
        // 居中
        centerMap();
    }

    // 自适应屏幕
    private void fitMapToScreen() {
        // Uses the full screen width but half its height. Example: a 1080x1920 screen and a
        // 2000x1500 map give min(0.54, 0.64) = 0.54. When the result is 1 or more the map starts
        // unscaled, yet a pinch below minScale is still raised to it.
        minScale = Math.min(
                (float) displayMetrics.widthPixels / (float) mapBitmap.getWidth(),
                (float) displayMetrics.heightPixels / 2
                        / (float) mapBitmap.getHeight());
        if (minScale < 1.0) {
            matrix.postScale(minScale, minScale);
        }
    }

    /** 归位 */
    private void centerMap() {
        fitMatrixToBounds(true, true);
    }

    public Bitmap composeMap(Bitmap map, Bitmap startMarker,Bitmap endMarker) {
        // Draws onto a new ARGB_8888 bitmap of the map's size; only each marker's x coordinate is
        // tested against 520.
        Bitmap composed =
            Bitmap.createBitmap(map.getWidth(), map
                .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(composed);
        canvas.drawBitmap(map, 0, 0, null);
        if(startX!=520)
        canvas.drawBitmap(startMarker, startX, startY, null);
        if(endX!=520)
        canvas.drawBitmap(endMarker, endX, endY, null);
        canvas.save(android.graphics.Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        startMarker.recycle();
        endMarker.recycle();
        return composed;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dismap_back:
                /* 中转；返回导航界面 */
                flipper = (ViewFlipper) ((ActivityGroup) this.getParent())
                        .getWindow().findViewById(R.id.llt);
                // The parent must be an ActivityGroup with ViewFlipper llt; NavActivity is started
                // under the id "airservice" and its view goes in at index 3, which needs at least
                // three children left after the removal.
                flipper.removeView(flipper.getCurrentView());
                Intent intent = new Intent(this, NavActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                childWindow = ((ActivityGroup) this.getParent()).getLocalActivityManager().startActivity(
                        "airservice", intent);
                this.flipper.addView(childWindow.getDecorView(), 3);
                this.flipper.setDisplayedChild(3);
                break;

            default:
                break;
        }

    }

    @Override
    /** 触屏事件监听 */
    public boolean onTouch(View v, MotionEvent event) {
        /* 居中 */
        centerMap();
        /* 控件为目标控件 进而判断触碰类型 */
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            /* 第一个触碰点 */
            case MotionEvent.ACTION_DOWN:
                /* 存储矩阵 点 可能移动缩放 */
                savedMatrix.set(matrix);
                /* 记录点 */
                lastPoint.set(event.getX(), event.getY());
                /* 模式:拖动 */
                touchMode = 1;
            break;
         
            /* 第n个按下 */
            case MotionEvent.ACTION_POINTER_DOWN:
                /* 计算两点距离 */
                oldDist = spacing(event);
                /* 合法 */
                if (spacing(event) > 10f) {
                    /* 存储矩阵 点 可能移动缩放 */
                    savedMatrix.set(matrix);
                    /* 求中点 */
                    calcMidPoint(midPoint, event);
                    /* 模式:缩放 */
                    touchMode = 2;
                }
                break;
            
                /* 放开 模式:初始 */
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Any finger lifting returns to idle, so after lifting one of two fingers further
                // moves do nothing until a new first touch.
                touchMode = 0;
                break;
            
                /* 移动事件与缩放 */
            case MotionEvent.ACTION_MOVE:
                /* 拖动模式 */
                if (touchMode == 1) {
                    /* 重新从存储点开始 */
                    matrix.set(savedMatrix);
                    /* 进行移动动作 */
                    matrix.postTranslate(event.getX() - lastPoint.x,
                            event.getY() - lastPoint.y);
                }
                /* 缩放模式 */
                else if (touchMode == 2) {
                    float newDist = spacing(event);
                    // Pointers closer than 10 pixels are ignored, keeping the ratio away from a
                    // tiny distance.
                    if (newDist > 10f) {
                        matrix.set(savedMatrix);
                        // Starts from the snapshot taken when the pinch began, so this is the
                        // total zoom of the gesture. Example: oldDist 100 and newDist 150 give 1.5
                        // around the midpoint.
                        scaleFactor = newDist / oldDist;
                        matrix.postScale(scaleFactor, scaleFactor, midPoint.x,
                                midPoint.y);
                        /* 检查缩放的范围 */
                        checkScaleLimits();
                    }
                }
                // Drags, like zooms, start from savedMatrix and apply the whole offset since the
                // first touch, and the result is then centred or clamped again.
                centerMap();
                break;
        }
        // Applied before the final checkScaleLimits, which can change matrix again.
        mapView.setImageMatrix(matrix);
        checkScaleLimits();
        return true;
    }

}
