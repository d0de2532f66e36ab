/*
 * Holds rendered page pieces in two priority queues ordered by cache order and bounds their total,
 * recycling the bitmaps of the lowest-ordered pieces when full. All queue access goes through
 * lock.
 */
package pdf.render;

import com.github.barteksc.pdfviewer.model.PagePart;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.PriorityQueue;

public final class PieceCache {
    public final PriorityQueue<PagePart> recentPieces;
    public final PriorityQueue<PagePart> oldPieces;
    public final ArrayList spare;
    public final Object lock;

    public PieceCache() {
        lock = new Object();

        // One comparator orders both queues ascending, so poll returns the piece with the smallest
        // cache order.
        final PieceComparator pieceComparator = new PieceComparator();
        recentPieces = new PriorityQueue<>(120, pieceComparator);
        oldPieces = new PriorityQueue<>(120, pieceComparator);
        spare = new ArrayList<>();
    }

    public final void addPiece(final PagePart piece) {
        synchronized (this.lock) {
            // Trimming before offering keeps the total at most 120 after the add: 120 held pieces
            // drop to 119, then the new one makes 120.
            this.trimToCapacity();
            this.recentPieces.offer(piece);
        }
    }

    public final ArrayList getAllPieces() {
        synchronized (this.lock) {
            // Returns a copy with old pieces first; order within each part follows queue
            // iteration, which is not sorted.
            final ArrayList list = new ArrayList(this.oldPieces);
            list.addAll(this.recentPieces);
            return list;
        }
    }

    // Recycles the lowest-ordered pieces, old ones first, until fewer than 120 remain.
    public final void trimToCapacity() {
        synchronized (lock) {
            while ((recentPieces.size() + oldPieces.size()) >= 120 && !oldPieces.isEmpty()) {
                oldPieces.poll().getRenderedBitmap().recycle();
            }
            while ((recentPieces.size() + oldPieces.size()) >= 120 && !recentPieces.isEmpty()) {
                recentPieces.poll().getRenderedBitmap().recycle();
            }
        }
    }

    public final class PieceComparator implements Comparator {
        @Override
        public final int compare(Object o, Object o2) {
            final PagePart piece = (PagePart) o;
            final PagePart piece2 = (PagePart) o2;
            int e = piece.getCacheOrder();
            int e2 = piece2.getCacheOrder();
            // Explicit comparisons avoid the overflow that subtracting large opposite-sign orders
            // could cause.
            return (e == e2) ? 0 : ((e > e2) ? 1 : -1);
        }
    }
}
