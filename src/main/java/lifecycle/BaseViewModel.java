/*
 * Empty abstract subclass of ViewModel that adds no members.
 */
package lifecycle;

import androidx.lifecycle.ViewModel;

public abstract class BaseViewModel extends ViewModel {
}
