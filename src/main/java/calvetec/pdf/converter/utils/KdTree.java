package calvetec.pdf.converter.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A two-dimensional k-d tree of points. The scanner uses it to find the hull point nearest each
 * image corner.
 */
public class KdTree<T extends KdTree.XYZPoint> {

    private KdNode<T> root;

    private static class KdNode<T> {
        final T point;
        final int depth;
        KdNode<T> lesser;
        KdNode<T> greater;

        KdNode(T point, int depth) {
            this.point = point;
            this.depth = depth;
        }
    }

    public KdTree() {
    }

    /**
     * Even depths split on x, odd depths on y; equal coordinates go to the greater side.
     */
    public boolean add(T point) {
        if (point == null)
            return false;
        if (root == null) {
            root = new KdNode<>(point, 0);
            return true;
        }
        KdNode<T> node = root;
        while (true) {
            boolean lesser = coordinate(point, node.depth) < coordinate(node.point, node.depth);
            KdNode<T> next = lesser ? node.lesser : node.greater;
            if (next == null) {
                if (lesser)
                    node.lesser = new KdNode<>(point, node.depth + 1);
                else
                    node.greater = new KdNode<>(point, node.depth + 1);
                return true;
            }
            node = next;
        }
    }

    /**
     * Returns up to k stored points, nearest to the given point first.
     */
    public Collection<T> nearestNeighbourSearch(int k, T point) {
        List<T> found = new ArrayList<>();
        search(root, k, point, found);
        return found;
    }

    private void search(KdNode<T> node, int k, T point, List<T> found) {
        if (node == null || k <= 0)
            return;
        double diff = coordinate(point, node.depth) - coordinate(node.point, node.depth);
        KdNode<T> near = diff < 0 ? node.lesser : node.greater;
        KdNode<T> far = diff < 0 ? node.greater : node.lesser;
        search(near, k, point, found);
        insertSorted(node.point, k, point, found);
        // The far side can hold a nearer point only if the splitting line is closer than the
        // current k-th best.
        if (found.size() < k || diff * diff < found.get(found.size() - 1).distanceSquared(point))
            search(far, k, point, found);
    }

    private void insertSorted(T candidate, int k, T point, List<T> found) {
        double d = candidate.distanceSquared(point);
        int i = found.size();
        while (i > 0 && found.get(i - 1).distanceSquared(point) > d)
            i--;
        if (i < k) {
            found.add(i, candidate);
            if (found.size() > k)
                found.remove(found.size() - 1);
        }
    }

    private static double coordinate(XYZPoint p, int depth) {
        return depth % 2 == 0 ? p.x : p.y;
    }

    public static class XYZPoint {
        protected final double x;
        protected final double y;

        public XYZPoint(double x, double y) {
            this.x = x;
            this.y = y;
        }

        public double getX() {
            return x;
        }

        public double getY() {
            return y;
        }

        double distanceSquared(XYZPoint o) {
            return (x - o.x) * (x - o.x) + (y - o.y) * (y - o.y);
        }

        @Override
        public String toString() {
            return "(" + x + ", " + y + ")";
        }
    }
}
