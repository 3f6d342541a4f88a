/*
 * Two-dimensional byte grid stored row-major as grid[y][x], with accessors that take x before y.
 * toString prints each cell as two characters and ends each row with a newline.
 */
package grid;

public final class ByteGrid {
    public final byte[][] grid;

    /** The width. */
    public final int width;

    /** The height. */
    public final int height;

    public ByteGrid(int width, int height) {
        // Rows are indexed by y, so the array holds height rows of width bytes each.
        this.grid = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public final byte get(int x, int y) {
        // An out-of-range x or y throws ArrayIndexOutOfBoundsException; there is no clamping.
        return this.grid[y][x];
    }

    public final void set(int x, int y, int value) {
        // The int is narrowed to a byte, so 200 reads back as -56 and 256 stores 0.
        this.grid[y][x] = (byte)value;
    }

    public final void setFlag(boolean value, int x, int y) {
        this.grid[y][x] = (byte) (value ? 1 : 0);
    }

    @Override
    public final String toString() {
        int width = this.width;
        int height = this.height;
        StringBuilder builder = new StringBuilder(width * 2 * height + 2);
        for (byte[] row : this.grid) {
            byte[] cells = row;
            int column = 0;
            int columns = this.width;
            while (column < columns) {
                int index = column;
                column++;

                switch (cells[index]) {
                    case 0 -> builder.append(" 0");
                    case 1 -> builder.append(" 1");
                    // Any value other than 0 or 1 prints as two spaces, which keeps the columns
                    // aligned. For example, a row 1, 5, 0 prints " 1   0".
                    default -> builder.append("  ");
                }
            }
            builder.append('\n');
        }
        return builder.toString();
    }
}
