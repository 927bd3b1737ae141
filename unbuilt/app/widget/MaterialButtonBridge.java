/*
 * Reads and writes a float on a MaterialButton through MaterialButton.b and MaterialButton.c. The
 * ButtonView passed in must be a MaterialButton.
 */
package app.widget;

import com.google.android.material.button.MaterialButton;

import app.button.ButtonView;
import db.AbstractMaterialButtonBridge;

public final class MaterialButtonBridge extends AbstractMaterialButtonBridge {
  @Override
  public final float getValue(ButtonView button) {
    return MaterialButton.b((MaterialButton) button);
  }

  @Override
  public final void setValue(ButtonView button, float value) {
    MaterialButton.c((MaterialButton) button, value);
  }
}
