package lifecycle;

import androidx.lifecycle.d1_2;

/**
 * Abstract shared base that adds no members of its own.
 */
public abstract class BaseViewModel extends d1_2 {
}
