/*
 * Exposes a zoomable, pannable image view to B4A under the name H_ZoomImageView, passing each
 * setting, image source and reset straight to the wrapped ZoomageView. Initialize must be called
 * first, because every other method works on the view it creates through getObject().
 */
package hossein.wrapper.b4a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

import com.jsibbold.zoomage.AutoResetMode;
import com.jsibbold.zoomage.ZoomageView;

@BA.ShortName("H_ZoomImageView")
@BA.Version(1.01f)
public class ZoomageViewWrapper extends ViewWrapper<ZoomageView>{

        /**
         * Copies of the AutoResetMode values, so B4A code can pass them to setAutoResetMode.
         */
        public static int AutoResetMode_UNDER = AutoResetMode.UNDER,
        AutoResetMode_OVER = AutoResetMode.OVER,
        AutoResetMode_ALWAYS = AutoResetMode.ALWAYS,
        AutoResetMode_NEVER = AutoResetMode.NEVER;
        
        private BA ba;
        private String eventname;
        
	@Override
	public void Initialize (BA ba, String EventName) {
                eventname = EventName.toLowerCase(BA.cul);
                this.ba = ba;
                
		// The view is built on the context carried by ba.
		setObject(new ZoomageView(ba.context));
	}

        public void setScaleRange(float min,float max){
            getObject().setScaleRange(min, max);
        }

        public void setTranslatable(boolean translatable){
            getObject().setTranslatable(translatable);
        }

        public void setZoomable(boolean zoomable){
            getObject().setZoomable(zoomable);
        }

        public void setRestrictBounds(boolean b){
            getObject().setRestrictBounds(b);
        }

        public void setAnimateOnReset(boolean b){
            getObject().setAnimateOnReset(b);
        }

        /**
         * Expects one of the AutoResetMode_ constants above; the int is passed on unchanged.
         */
        public void setAutoResetMode(int i){
            getObject().setAutoResetMode(i);
        }

        public void setAutoCenter(boolean b){
            getObject().setAutoCenter(b);
        }

        public void setDoubleTapToZoom(boolean b){
            getObject().setDoubleTapToZoom(b);
        }

        public void setImageResource(int resource){
            getObject().setImageResource(resource);
        }

        public void setImageDrawable(Drawable drawable){
            getObject().setImageDrawable(drawable);
        }

        public void setImageBitmap(Bitmap bitmap){
            getObject().setImageBitmap(bitmap);
        }

        public void setImageURI(Uri uri){
            getObject().setImageURI(uri);
        }

        public void reset(boolean b){
            getObject().reset(b);
        }

}
