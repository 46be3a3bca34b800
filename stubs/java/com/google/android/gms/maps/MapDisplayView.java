// Part of the stand-in for play-services-maps (which needs Google Play services): the plain map a
// SupportMapFragment shows. On a pale background it draws each marker as a red dot with its title
// (a tapped marker also shows its snippet), the camera centre and zoom at the top, the north mark
// when the compass is enabled and +/- buttons when zoom controls are. Dragging moves the centre;
// pinching and double-tapping zoom when zoom gestures are enabled. Positions use the Web Mercator
// projection, as Google's maps do. Its content description lists the centre and the markers.
package com.google.android.gms.maps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

@SuppressLint("ViewConstructor")
final class MapDisplayView extends View {
    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    private final GoogleMap map;
    private final float density;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint panelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF zoomInButton = new RectF();
    private final RectF zoomOutButton = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private GoogleMap.PlacedMarker selected;

    MapDisplayView(Context context, GoogleMap map) {
        super(context);
        this.map = map;
        density = context.getResources().getDisplayMetrics().density;
        setBackgroundColor(0xFFE8EFE2);
        dotPaint.setColor(0xFFD32F2F);
        outlinePaint.setColor(Color.WHITE);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(2 * density);
        textPaint.setColor(0xFF212121);
        textPaint.setTextSize(13 * density);
        panelPaint.setColor(0xDDFFFFFF);

        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Pinching here keeps the camera centre fixed and zooms about it, whereas Google
                // Maps zooms about the point between the fingers.
                zoomBy((float) (Math.log(detector.getScaleFactor()) / Math.log(2)));
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            // Dragging pans only while the finger is down, with no fling afterwards as Google Maps
            // has.
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                CameraPosition camera = map.camera;
                double[] centre = project(camera.target, camera.zoom);
                LatLng target = unproject(centre[0] + distanceX, centre[1] + distanceY, camera.zoom);
                map.camera = new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing);
                mapChanged();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap zooms one level about the current centre; Google Maps zooms toward
                // the tapped point instead.
                if (map.uiSettings.zoomGesturesEnabled) {
                    zoomBy(1f);
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                tap(e.getX(), e.getY());
                return true;
            }
        });
    }

    void mapChanged() {
        StringBuilder description = new StringBuilder();
        LatLng centre = map.camera.target;
        description.append(String.format(Locale.US, "Map centred on %.5f, %.5f at zoom %.1f",
                centre.latitude, centre.longitude, map.camera.zoom));
        if (map.markers.isEmpty()) {
            description.append("; no markers");
        }
        for (GoogleMap.PlacedMarker marker : map.markers) {
            description.append("; marker ");
            if (marker.title != null) {
                description.append(marker.title).append(' ');
            }
            description.append(String.format(Locale.US, "at %.5f, %.5f",
                    marker.position.latitude, marker.position.longitude));
            if (marker.snippet != null) {
                description.append(" (").append(marker.snippet).append(')');
            }
        }
        setContentDescription(description.toString());
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map.uiSettings.zoomGesturesEnabled) {
            scaleDetector.onTouchEvent(event);
            if (scaleDetector.isInProgress()) {
                return true;
            }
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = 6 * density;
        for (GoogleMap.PlacedMarker marker : map.markers) {
            float[] point = toScreen(marker.position);
            canvas.drawCircle(point[0], point[1], radius, dotPaint);
            canvas.drawCircle(point[0], point[1], radius, outlinePaint);
            float textX = point[0] + radius * 1.5f;
            if (marker.title != null) {
                canvas.drawText(marker.title, textX, point[1] + radius / 2, textPaint);
            }
            if (marker == selected && marker.snippet != null) {
                canvas.drawText(marker.snippet, textX, point[1] + radius / 2 + textPaint.getTextSize() * 1.2f, textPaint);
            }
        }

        float pad = 6 * density;
        LatLng centre = map.camera.target;
        String header = String.format(Locale.US, "%.5f, %.5f  zoom %.1f  %d marker(s)",
                centre.latitude, centre.longitude, map.camera.zoom, map.markers.size());
        canvas.drawRect(0, 0, getWidth(), textPaint.getTextSize() + 2 * pad, panelPaint);
        canvas.drawText(header, pad, pad + textPaint.getTextSize() * 0.85f, textPaint);

        // The north mark shows whenever the compass is enabled, while Google Maps shows its
        // compass only once the map is rotated or tilted; tilt and bearing are never drawn here.
        if (map.uiSettings.compassEnabled) {
            float cx = getWidth() - 20 * density;
            float cy = textPaint.getTextSize() + 2 * pad + 20 * density;
            canvas.drawCircle(cx, cy, 14 * density, panelPaint);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("N", cx, cy + textPaint.getTextSize() * 0.35f, textPaint);
            textPaint.setTextAlign(Paint.Align.LEFT);
        }

        if (map.uiSettings.zoomControlsEnabled) {
            float size = 40 * density;
            float right = getWidth() - pad;
            float bottom = getHeight() - pad;
            zoomOutButton.set(right - size, bottom - size, right, bottom);
            zoomInButton.set(right - size, bottom - 2 * size - pad, right, bottom - size - pad);
            drawButton(canvas, zoomInButton, "+");
            drawButton(canvas, zoomOutButton, "-");
        } else {
            zoomInButton.setEmpty();
            zoomOutButton.setEmpty();
        }
    }

    private void drawButton(Canvas canvas, RectF button, String label) {
        canvas.drawRect(button, panelPaint);
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(label, button.centerX(), button.centerY() + textPaint.getTextSize() * 0.35f, textPaint);
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    private void tap(float x, float y) {
        if (zoomInButton.contains(x, y)) {
            zoomBy(1f);
            return;
        }
        if (zoomOutButton.contains(x, y)) {
            zoomBy(-1f);
            return;
        }
        // The nearest marker within a finger's width is chosen; a tap elsewhere clears the choice.
        GoogleMap.PlacedMarker nearest = null;
        float best = 24 * density;
        for (GoogleMap.PlacedMarker marker : map.markers) {
            float[] point = toScreen(marker.position);
            float distance = (float) Math.hypot(point[0] - x, point[1] - y);
            if (distance <= best) {
                best = distance;
                nearest = marker;
            }
        }
        // Choosing a marker here only adds its snippet under its title; by default Google Maps
        // also moves the camera to centre the marker and opens an info window.
        selected = nearest;
        invalidate();
    }

    private void zoomBy(float levels) {
        CameraPosition camera = map.camera;
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, camera.zoom + levels));
        map.camera = new CameraPosition(camera.target, zoom, camera.tilt, camera.bearing);
        mapChanged();
    }

    private float[] toScreen(LatLng position) {
        CameraPosition camera = map.camera;
        double[] point = project(position, camera.zoom);
        double[] centre = project(camera.target, camera.zoom);
        double world = worldSize(camera.zoom);
        double dx = point[0] - centre[0];
        // The world wraps east to west: the nearer copy of the point is drawn.
        if (dx > world / 2) {
            dx -= world;
        } else if (dx < -world / 2) {
            dx += world;
        }
        return new float[]{(float) (getWidth() / 2.0 + dx), (float) (getHeight() / 2.0 + point[1] - centre[1])};
    }

    private double worldSize(float zoom) {
        return 256 * density * Math.pow(2, zoom);
    }

    private double[] project(LatLng position, float zoom) {
        double world = worldSize(zoom);
        double sinLat = Math.sin(Math.toRadians(position.latitude));
        sinLat = Math.max(-0.9999, Math.min(0.9999, sinLat));
        double x = (position.longitude + 180.0) / 360.0 * world;
        double y = (0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI)) * world;
        return new double[]{x, y};
    }

    private LatLng unproject(double x, double y, float zoom) {
        double world = worldSize(zoom);
        double y01 = Math.max(0, Math.min(world, y)) / world;
        double longitude = x / world * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y01))));
        return new LatLng(latitude, longitude);
    }
}
