/*
 * Collects, depth-first, each descendant of a container that is an instance of the given type. The
 * container itself is never included.
 */
package rj.tools.util.ui;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: finds the components of a type in a component tree.
 */
class ComponentFinder {

    static List findAll(Container container, Class type) {
        List found = new ArrayList();
        Component[] children = container.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (type.isInstance(children[i])) {
                found.add(children[i]);
            }
            // Every Swing component is a Container, so matched children are searched too, and a
            // nested match comes after its parent.
            if (children[i] instanceof Container) {
                found.addAll(findAll((Container) children[i], type));
            }
        }
        return found;
    }
}
