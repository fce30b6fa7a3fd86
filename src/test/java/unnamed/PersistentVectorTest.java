/*
 * Checks the persistent list against `ArrayList` answers for the same edits. The list is a flat
 * `PersistentVector` up to 32 elements and a `TrieVector` beyond that. Every edit returns a new
 * list and leaves the one it was called on unchanged, and the tests confirm this by checking the
 * original again afterwards. `assertAnswers` is the shared oracle that compares every read.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;
import org.junit.Test;

public class PersistentVectorTest {

    /**
     * The strings are distinct, so `indexOf` and `lastIndexOf` of each one equal its position.
     */
    private static List<Object> numbers(int count) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add("e" + i);
        }
        return list;
    }

    /** Checks every read of `vector` against `expected`. */
    private static void assertAnswers(List<Object> expected, PersistentList vector) {
        // `assertEquals` on the whole list needs `PersistentList` to be equal to an ordinary
        // `List` with the same elements.
        assertEquals(expected, vector);
        assertEquals(expected.size(), vector.size());
        for (int i = 0; i < expected.size(); i++) {
            assertEquals(expected.get(i), vector.get(i));
            assertEquals(expected.indexOf(expected.get(i)), vector.indexOf(expected.get(i)));
            assertEquals(expected.lastIndexOf(expected.get(i)), vector.lastIndexOf(expected.get(i)));
        }
        assertEquals(-1, vector.indexOf("absent"));
        // The iterator starts mid-list. Once it is exhausted, `previous` must return the last
        // element. With an empty list `start` is 0, nothing is iterated, and `previous` is
        // skipped.
        int start = expected.size() / 2;
        ListIterator<?> it = vector.listIterator(start);
        assertEquals(start, it.nextIndex());
        List<Object> rest = new ArrayList<>();
        it.forEachRemaining(rest::add);
        assertEquals(expected.subList(start, expected.size()), rest);
        if (expected.size() > 0) {
            assertEquals(expected.get(expected.size() - 1), it.previous());
        }
        // `get(size)` must throw even on a trie, where the index could fall inside an allocated
        // node.
        try {
            vector.get(expected.size());
            fail();
        } catch (IndexOutOfBoundsException expectedFailure) {
        }
    }

    @Test
    public void editsAFlatVectorWithoutChangingTheOriginal() {
        for (List<Object> start : Arrays.asList(numbers(0), numbers(3), numbers(20))) {
            PersistentList vector = PersistentVector.EMPTY.appendAll(start);
            List<Object> expected = new ArrayList<>(start);
            assertAnswers(expected, vector);

            // For an empty start the edits give y, z, x. Replacing index 2 gives y, z, r, and
            // removing the last element leaves y, z.
            PersistentList edited = vector.append("x").insert(0, "y").insert(1, "z");
            expected.add("x");
            expected.add(0, "y");
            expected.add(1, "z");
            edited = edited.replace(2, "r").removeAt(edited.size() - 1);
            expected.set(2, "r");
            expected.remove(expected.size() - 1);
            assertAnswers(expected, edited);
            // The original still answers as `start`, which shows the edits did not change it.
            assertAnswers(start, vector);

            // The builder begins from `edited`, and `build` returns that list with the added
            // elements at the end.
            VectorBuilder builder = edited.builder();
            builder.addAll(Arrays.asList("b1", "b2"));
            expected.addAll(Arrays.asList("b1", "b2"));
            assertAnswers(expected, builder.build());
        }
    }

    @Test
    public void duplicatesAndNullAreFoundFromEachEnd() {
        // Nulls are stored like any other element. `indexOf` searches from the front and
        // `lastIndexOf` from the back.
        PersistentList vector = PersistentVector.EMPTY.appendAll(Arrays.asList("a", null, "b", "a", null));
        assertEquals(0, vector.indexOf("a"));
        assertEquals(3, vector.lastIndexOf("a"));
        assertEquals(1, vector.indexOf(null));
        assertEquals(4, vector.lastIndexOf(null));
        assertEquals(-1, PersistentVector.EMPTY.append("a").lastIndexOf(null));
    }

    @Test
    public void removeAllMatchingCompactsOrKeepsTheSameList() {
        PersistentList vector = PersistentVector.EMPTY.appendAll(Arrays.asList("a", "b", "c", "b"));
        // A removal that changes nothing returns the same instance, and one that removes
        // everything returns the shared `EMPTY`. Removing the only element by position also
        // returns `EMPTY`.
        assertEquals(Arrays.asList("a", "c"), vector.removeAllMatching(e -> "b".equals(e)));
        assertSame(vector, vector.removeAllMatching(e -> "x".equals(e)));
        assertSame(PersistentVector.EMPTY, vector.removeAllMatching(e -> true));
        assertSame(PersistentVector.EMPTY, PersistentVector.EMPTY.append("a").removeAt(0));
    }

    @Test
    public void positionsOutsideTheListAreRefused() {
        // With size 3, `insert` accepts positions 0 to 3, `replace` and `removeAt` accept 0 to 2,
        // and `listIterator` accepts 0 to 3. Each position just past its range, and -1, must
        // throw.
        PersistentList vector = PersistentVector.EMPTY.appendAll(numbers(3));
        for (Runnable call : Arrays.<Runnable>asList(() -> vector.insert(4, "x"), () -> vector.insert(-1, "x"),
                () -> vector.replace(3, "x"), () -> vector.removeAt(3), () -> vector.listIterator(4))) {
            try {
                call.run();
                fail();
            } catch (IndexOutOfBoundsException expected) {
            }
        }
    }

    @Test
    public void aFullVectorGoesOnInATrieThatAnswersTheSame() {
        List<Object> full = numbers(32);
        PersistentList vector = PersistentVector.EMPTY.appendAll(full);
        assertTrue(vector instanceof PersistentVector);
        assertTrue(PersistentVector.EMPTY.appendAll(numbers(33)) instanceof TrieVector);

        // Inserting at 5 of exactly 32 shifts 5..31 right and makes 33.
        List<Object> inserted = new ArrayList<>(full);
        inserted.add(5, "x");
        PersistentList trie = vector.insert(5, "x");
        assertTrue(trie instanceof TrieVector);
        assertAnswers(inserted, trie);

        List<Object> appended = new ArrayList<>(full);
        appended.add("x");
        assertAnswers(appended, vector.append("x"));

        // The trie answers every call as a flat list would, growing past one level.
        List<Object> expected = new ArrayList<>(inserted);
        for (int i = 0; i < 1100; i++) {
            trie = trie.append(i);
            expected.add(i);
        }
        expected.addAll(numbers(40));
        trie = trie.appendAll(numbers(40));
        // `expected.size() - 1` is computed before the insert and the removal on both sides, so
        // both replace the same last element.
        trie = trie.replace(3, "r").replace(expected.size() - 1, "t").insert(40, "i").removeAt(700);
        expected.set(3, "r");
        expected.set(expected.size() - 1, "t");
        expected.add(40, "i");
        expected.remove(700);
        assertAnswers(expected, trie);
        assertEquals(expected.size() - 1, trie.lastIndexOf("t"));

        // The odd integers go and all strings stay, and the result still answers as a flat list
        // would.
        PersistentList odd = trie.removeAllMatching(e -> e instanceof Integer && (Integer) e % 2 == 1);
        expected.removeIf(e -> e instanceof Integer && (Integer) e % 2 == 1);
        assertAnswers(expected, odd);
        assertSame(trie, trie.removeAllMatching(e -> "absent".equals(e)));

        // Back at 32 elements the list is flat again.
        PersistentList shrunk = vector.append("x").removeAt(0);
        assertTrue(shrunk instanceof PersistentVector);
        assertAnswers(appended.subList(1, 33), shrunk);
    }
}
