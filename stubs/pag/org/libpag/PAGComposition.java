// Stand-in for libpag (org.libpag, an animation renderer): an animation the views can play.
package org.libpag;

public class PAGComposition {
}
