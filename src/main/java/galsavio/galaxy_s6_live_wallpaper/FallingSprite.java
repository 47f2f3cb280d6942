/*
 * Models one bitmap that falls down a canvas, drifting sideways and spinning, and loops back to
 * the top once it leaves the bottom. The constructor picks a random scale, start column, fall
 * speed and sideways drift. Each update call then moves it one step, and draw renders it rotated
 * about its centre. push nudges it away from a point with a strength that decays on each call, and
 * clears the pushed flag once that strength fades. The static speed is shared by every instance
 * but is read only when a sprite is constructed.
 */
package galsavio.galaxy_s6_live_wallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.Random;

public class FallingSprite {
    private Bitmap bitmap;
    private float drift;
    private float fallSpeed;
    private boolean pushed;
    private float pushStrength;
    private int resetY;
    float rotation;
    private int scaledHeight;
    private int scaledWidth;
    /**
     * Shared by all instances and read only in the constructor, so setSpeed changes sprites
     * created afterwards, not existing ones.
     */
    static float speed = 0F;
    private float startX;
    private float x;
    private float y;

    public FallingSprite(Bitmap source, int max_y, int max_x) {
        Random generator = new Random();
        // Fall step per update is speed + 1 plus a random extra in [0, 1); with speed 0 that is
        // 1.0 up to just under 2.0.
        this.fallSpeed = (FallingSprite.speed + 1.0F) + (generator.nextFloat() * 1.0F);
        float scale = generator.nextFloat() * 0.8F;
        // Scales up to 0.4 are raised to 0.5, so a 100-pixel-wide source ends up 50 wide or
        // between just over 40 and just under 80.
        if (scale <= 0.4D) {
            scale = 0.5F;
        }
        this.scaledWidth = (int) (source.getWidth() * scale);
        this.scaledHeight = (int) (source.getHeight() * scale);
        // If scaling rounds either side down to zero, both sides fall back to a quarter of the
        // source size.
        if (this.scaledWidth == 0 || this.scaledHeight == 0) {
            this.scaledWidth = source.getWidth() / 4;
            this.scaledHeight = source.getHeight() / 4;
        }
        this.bitmap = Bitmap.createScaledBitmap(source, this.scaledWidth, this.scaledHeight, true);
        this.startX = generator.nextFloat() * max_x;
        this.x = this.startX;
        // Starts one sprite height above the top so it slides into view, and resetY is one height
        // past max_y so it wraps only after fully leaving the bottom.
        this.y = -this.bitmap.getHeight();
        this.resetY = this.bitmap.getHeight() + max_y;
        this.pushStrength = 8.0F;
        this.pushed = false;
        // Drift is drawn in [0, 3), and values of 1.5 or more are shifted down by 3, giving a step
        // in [-1.5, 1.5); for example, 2.1 becomes -0.9.
        this.drift = generator.nextFloat() * 3.0F;
        if (this.drift >= 1.5D) {
            this.drift -= 3.0F;
        }
    }

    public float getX() {
        return this.x;
    }

    public void setSpeed(float wallSpeed) {
        speed = wallSpeed / 10;
    }

    /**
     * Compares the sprite's centre with the point and moves it diagonally away by pushStrength:
     * left and up when the centre is at or before the point on each axis. Strength shrinks 10% per
     * call, so 8 drops below 1 on the 20th call (8 × 0.9^20 ≈ 0.97), then resets to 8 and pushed
     * is cleared.
     */
    public void push(float relativeToX, float relativeToY) {
        float thisX = (this.bitmap.getWidth() / 2.0F) + this.x;
        float thisY = (this.bitmap.getHeight() / 2.0F) + this.y;
        if (thisX <= relativeToX) {
            this.x -= this.pushStrength;
            if (thisY <= relativeToY) {
                this.y -= this.pushStrength;
            } else {
                this.y += this.pushStrength;
            }
        } else {
            this.x += this.pushStrength;
            if (thisY <= relativeToY) {
                this.y -= this.pushStrength;
            } else {
                this.y += this.pushStrength;
            }
        }
        this.pushStrength = (float) (this.pushStrength * 0.9D);
        if (this.pushStrength < 1.0D) {
            this.pushStrength = 8.0F;
            this.pushed = false;
        }
    }

    public void draw(Canvas canvas, Paint paint) {
        Matrix m = new Matrix();
        // Moves the centre to the origin, rotates there, then moves the centre to x, y plus half
        // the size, so rotation turns about the centre, not the top-left corner.
        m.postTranslate(-this.bitmap.getWidth() / 2, -this.bitmap.getHeight() / 2);
        m.postRotate(this.rotation);
        m.postTranslate((this.x + (this.bitmap.getWidth() / 2)), (this.y + (this.bitmap.getHeight() / 2)));
        // These flags are set on the caller's paint and remain set after drawing.
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        paint.setDither(true);
        canvas.drawBitmap(this.bitmap, m, paint);
    }

    public void setPushed(boolean status) {
        this.pushed = status;
    }

    public float getY() {
        return this.y;
    }

    public boolean isPushed() {
        return this.pushed;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    /**
     * Advances one frame and turns the sprite 3 degrees. On reaching resetY it returns above the
     * top at its original column, discarding accumulated drift and pushes, while rotation keeps
     * growing.
     */
    public void update() {
        this.y += this.fallSpeed;
        this.x += this.drift;
        this.rotation += 3.0F;
        if (this.y >= this.resetY) {
            this.y = -this.bitmap.getHeight();
            this.x = this.startX;
        }
    }
}
