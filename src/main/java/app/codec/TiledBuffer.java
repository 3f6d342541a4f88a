/*
 * Holds a fixed array of Blocks and builds a scaled byte grid from them. Each block's bytes are
 * repeated widthFactor times across, and each block is repeated heightFactor times down.
 * currentIndex starts at -1, so currentBlock throws until it is set.
 */
package app.codec;

import blocks.Block;

import java.lang.reflect.Array;

public final class TiledBuffer {
    public final Block[] blocks;
    public final int scale;
    public final int blockCount;
    public int currentIndex;

    // Scales every block by the given factors; rows are written bottom-up.
    public final byte[][] expand(int widthFactor, int heightFactor) {
        int rowCount = blockCount * heightFactor;
        int rowLength = scale * widthFactor;
        byte[][] result = (byte[][]) Array.newInstance(byte.class, new int[]{rowCount, rowLength});
        int totalRows = blockCount * heightFactor;
        // Row r comes from block r / heightFactor and lands at totalRows - r - 1, so block 0 ends
        // at the bottom: with 3 blocks and heightFactor 2, block 0 fills rows 5 and 4.
        for (int r = 0; r < totalRows; r++) {
            int dest = totalRows - r - 1;
            Block block = blocks[r / heightFactor];
            int len = ((byte[]) block.data).length * widthFactor;
            byte[] row = new byte[len];
            for (int k = 0; k < len; k++) {
                row[k] = ((byte[]) block.data)[k / widthFactor];
            }
            // Each row replaces the preallocated one, so its length follows the block's data
            // rather than rowLength.
            result[dest] = row;
        }
        return result;
    }

    public TiledBuffer(int blockCount, int baseSize) {
        blocks = new Block[blockCount];
        int length = blocks.length;
        for (int i = 0; i < length; i++) {
            blocks[i] = new Block(((baseSize + 4) * 17) + 1);
        }
        scale = baseSize * 17;
        this.blockCount = blockCount;
        currentIndex = -1;
    }

    public final Block currentBlock() {
        return blocks[currentIndex];
    }

}
