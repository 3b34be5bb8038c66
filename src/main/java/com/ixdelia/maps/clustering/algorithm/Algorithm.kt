/*
 * Marker interface shared by the clustering algorithms; it declares no members.
 */
package com.ixdelia.maps.clustering.algorithm

import com.ixdelia.maps.clustering.quadtree.QuadTreePoint

interface Algorithm<T : QuadTreePoint>
