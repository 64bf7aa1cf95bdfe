// Stand-in for androidx.viewbinding.ViewBinding (androidx.databinding:viewbinding, not served): the
// interface that the view bindings generated into balloon's AAR implement.
package androidx.viewbinding;

import android.view.View;
import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
