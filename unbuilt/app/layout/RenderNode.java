/*
 * Base layout node that holds padding, margins, gravity and a reusable DrawParams. drawNode
 * resolves a DrawPool from this node or its ancestors, fills drawState with the given bounds, lets
 * the pool draw the child, then copies the resulting size, visibility and alpha back onto the
 * child. Subclasses supply onLayout.
 */
package app.layout;

import app.draw.DrawParams;
import app.draw.DrawPool;

public abstract class RenderNode extends ViewNode {
    public int paddingLeft = 0, paddingTop = 0, paddingRight = 0, paddingBottom = 0;

    public int marginLeft = 0, marginTop = 0;
    public boolean dirty = false;
    public int gravity = 0;

    public int stateFlags = 0;
    public final DrawParams drawState = new DrawParams();
    public DrawPool drawPool = null;

    /**
     * Flags only the first childCount direct children and skips null slots; this node's own dirty
     * flag is left unchanged.
     */
    @Override
    public final void markAllDirty() {
        final int cc = this.childCount;
        for (int i = 0; i < cc; i++) {
            final ChildNode ch = this.children[i];
            if(ch != null) {
                ch.dirty = true;
            }
        }
    }

    public final void drawNode(int l, int t, int r, int b, ChildNode node) {
        DrawPool pool;
        // Take the pool from the nearest ancestor that has one while none is set; with none up
        // the chain there is nothing to draw with.
        ContainerNode container = this.parent;
        // Each step copies the container's pool onto this node, so once one is found it is cached
        // here and later calls skip the walk.
        while (true) {
            pool = this.drawPool;
            if (pool != null) {
                break;
            }
            if (container == null) {
                return;
            }
            this.drawPool = container.drawPool;
            container = container.parent;
        }
        // drawState is shared across calls on this node, so its values are only valid until the
        // next drawNode call.
        final DrawParams ds = this.drawState;
        ds.left = l;
        ds.right = r;
        ds.top = t;
        ds.bottom = b;
        pool.draw(node, ds);
        node.setWidth(ds.width);
        node.setHeight(ds.height);
        node.visible = ds.visible;
        node.setAlpha(ds.alpha);
    }

    public abstract void onLayout(int l, int t, int r, int b);
}
