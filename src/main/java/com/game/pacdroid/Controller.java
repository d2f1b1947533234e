package com.game.pacdroid;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;

/**
 * Class which defines the behaviour of the player controller. Joystick type in the bottom of the screen for controlling PacDroid
 * The chosen mechanism attempts to ensure the player remains in control whilst leaving enough room to view the action
 * above the controller.
 * Movement will be smoothish without using multi-touch.
 *
 * Two circular areas overlaid on the image file define whether up down left right is registered.
 */

public class Controller
{
   /**
   * Scalers to say how big an area relative to the radius of the controller  is considered to define the controller event
   * These area are not circles but essentially rings. Touches within these rings are registered as event.
   * The area can be defined by the scalers which multiply the radius to form the inner and outer circles defining the ring.
   * IMPORTANT: the scalers are applied to the full radius of the controller image.
   */
   private static final double CONTROL_EFFECTIVE_OUTER_RADIUS_SCALER = 1.5;
   /**
    * Touches closer than a third of the radius register nothing, giving a dead zone in the middle;
    * the ring reaches out to one and a half radii, beyond the drawn image.
    */
   private static final double CONTROL_EFFECTIVE_INNER_RADIUS_SCALER = 0.33;

   /**
   * Defined event values which are used to communicate back with the class owner
   */
   public static final int   NO_EVENT = 0;
   public static final int   LEFT = 1;
   public static final int   RIGHT = 2;
   public static final int   UP = 3;
   public static final int   DOWN = 4;

   private Bitmap mControllerGraphic;				// The controller bitmap image is managed here

   private Point mControlCentre;						// Controller is centered on this pixel position

   private int mControllerRadius;				// Radius of the controller (derived from the graphic)

   private int mEffectiveOuterRadius;			// Radius within which controller responds to touches (derived from the graphic)
   private int mEffectiveInnerRadius;			// Radius within which controller does not respond to touches (derived from the graphic)

   /*
   * Constructor
   * Load the controller graphic and position the controller
   */
   public Controller(Resources controllerResources, Canvas canvas)
   {
      // Get the controller graphic
    mControllerGraphic = BitmapFactory.decodeResource(controllerResources, R.drawable.controller);
    mControlCentre = new Point();

    // Position the controller at the base of the screen in the center
    int width = canvas.getWidth();
    int height = canvas.getHeight();

    mControllerRadius = mControllerGraphic.getHeight()/2;
    // With a 100 pixel high graphic the radius is 50, so touches between 16 and 75 pixels from the
    // centre count.
    mEffectiveOuterRadius = (int) (CONTROL_EFFECTIVE_OUTER_RADIUS_SCALER*mControllerRadius);
    mEffectiveInnerRadius = (int) (CONTROL_EFFECTIVE_INNER_RADIUS_SCALER*mControllerRadius);

    mControlCentre.x = width/2;
    // The controller sits on the bottom edge, centred horizontally, with its lowest point at the
    // canvas height.
    mControlCentre.y = height - mControllerRadius;
   }

   public void draw(Canvas canvas)
   {
      canvas.drawBitmap(mControllerGraphic, (mControlCentre.x - mControllerRadius), (mControlCentre.y - mControllerRadius), null);
   }

   /**
   * Find out how high the controller graphic is
   */
   public int getControllerHeight()
   {
      return (mControllerGraphic.getHeight());
   }

   /**
   * "Handle" the event - interpret what up/down, left/right etc means
   * @param x position of touch on the canvas
   * @param y position of touch on the canvas
   * @return int to classify the event
   */
   public int update(int x, int y)
   {
      // A touch of (0,0), which the thread sends after release, normally lies far outside the ring
      // and gives NO_EVENT.
      int event = NO_EVENT;

      // Convert the x, y touch positions into a radius and angle from the center of the controller
      double X = x - mControlCentre.x;
      // Y is measured upwards from the centre, opposite to screen coordinates, so positive theta
      // means above the controller.
      double Y = mControlCentre.y - y;
      double R = Math.sqrt(X*X + Y*Y);
      // Dividing by |X| keeps atan in -pi/2..pi/2 and the next lines fold the left half into the
      // full -pi..pi range; when X is zero the division gives plus or minus infinity, which atan
      // maps to plus or minus pi/2.
      double theta = Math.atan(Y / Math.abs(X));
      if ((X < 0.0) && (Y >= 0.0))
         theta = Math.PI - theta;
      else if ((X < 0.0) && (Y < 0.0))
         theta = -Math.PI - theta;

      // Translate these into a precise classification event
      if ((R < mEffectiveOuterRadius) && (R > mEffectiveInnerRadius))
      {
         // Each direction owns a 90 degree quadrant centred on its axis: up is pi/4..3pi/4, left
         // beyond 3pi/4 either side, down -3pi/4..-pi/4, and right is what is left.
         if ((theta > (Math.PI/4)) && (theta <= (Math.PI - (Math.PI/4))))
            event = UP;
         else if ((theta > (Math.PI - (Math.PI/4))) || (theta < - (Math.PI - (Math.PI/4))))
            event = LEFT;
         else if ((theta < -(Math.PI / 4)) && (theta >= - (Math.PI - (Math.PI/4))))
            event = DOWN;
         else
            event = RIGHT;
      }
      return event;
   }
}
