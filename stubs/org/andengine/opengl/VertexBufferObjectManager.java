// Stand-in for the 2D engine under the names the app's code uses (no rendering): the vertex buffer manager
// that sprites and particle systems are given; without a renderer it holds nothing.
package org.andengine.opengl;

public class VertexBufferObjectManager {
}
