/*
 * Turns scattered detection cells into ordered chains. The constructor keeps at most 20
 * candidates. suppressNeighbors thins them on a rows×cols grid so that survivors are spaced apart.
 * collectLines recursively builds every chain of a given length that steps strictly rightward or
 * downward within a one-cell tolerance. The kept boxes are not changed after construction, so both
 * methods can be called repeatedly.
 */
package cardscan;

import b0.i0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.camera.callbacks.r1_2;

public final class LineFinder {
  public final int maxBoxes= 20;
  public final int rowRadius = 2;
  public final int colRadius = 2;
  public final int wordsPerLine = 4;
  public final int horizontalTolerance = 1;
  public final int verticalTolerance = 1;

  public final int cols;
  public final int rows;

  public final ArrayList<DetectedBox> boxes;

  /**
   * Reverses the caller's candidates list in place after pi.h_2.Y0, then takes the first 20 in
   * that reversed order. With fewer candidates, all are kept.
   */
  public LineFinder(final ArrayList<DetectedBox> candidates, CardNumberClassifier findFour){
    this.cols = findFour.cols;
    this.rows = findFour.rows;

    this.boxes = new ArrayList<DetectedBox>();
    pi.h_2.Y0(candidates);
    Collections.reverse(candidates);
    final Iterator<DetectedBox> it = candidates.iterator();
    while(it.hasNext()){
      if (this.boxes.size() >= maxBoxes) {
        break;
      }
      DetectedBox t = it.next();
      this.boxes.add(t);
    }
  }

  /**
   * Greedy in list order: a box survives unless an earlier survivor lies within rowRadius rows and
   * colRadius columns. A survivor's window never reaches an earlier survivor, which lies beyond
   * the radius, so no survivor is cleared later. Two boxes on the same cell both survive, because
   * the final pass tests cells, not boxes.
   */
  public final ArrayList<DetectedBox> suppressNeighbors(int rowRadius, int colRadius){
    boolean[][] suppressed = new boolean[this.rows][];
    for(int i = 0; i < this.rows; ++i){
      suppressed[i] = new boolean[this.cols];
    }

    int rowIdx = 0;
    int colIdx = 0;
    for(rowIdx = 0; rowIdx < this.rows; ++rowIdx) {
      for(colIdx=0; colIdx < this.cols; ++colIdx){
        suppressed[rowIdx][colIdx] = false;
      }
    }

    Iterator<DetectedBox> it = this.boxes.iterator();
    while(it.hasNext()){
      DetectedBox centerBox = it.next();
      // Marks every occupied cell so the next loop can tell uncleared boxes from cleared ones.
      suppressed[centerBox.row][centerBox.column] = true;
    }

    it = this.boxes.iterator();
    while(it.hasNext()){
      final DetectedBox centerBox = it.next();
      if (!suppressed[centerBox.row][centerBox.column]) continue;
      int rowMax;
      int row = centerBox.row - rowRadius;
      for(rowMax = centerBox.row + rowRadius; row <= rowMax; ++row){
        for(int col = centerBox.column - colRadius; col <= centerBox.column + colRadius; ++col){
          if(row >= 0 && row < this.rows && col >= 0 && col < this.cols){
            suppressed[row][col] = false;
          }
        }
      }
      // The clearing window covers the center too, so the center is set again.
      suppressed[centerBox.row][centerBox.column] = true;
    }
    ArrayList<DetectedBox> filteredCells = new ArrayList<>();
    it = this.boxes.iterator();
    while(it.hasNext()){
      DetectedBox box = it.next();
      if (suppressed[box.row][box.column]) filteredCells.add(box);
    }
    return filteredCells;
  }

  /**
   * Depth-first: each valid word is appended to a fresh copy of the line, and the search continues
   * on the words after it. Words therefore keep their list order and chains never share lists. A
   * line is recorded as soon as it reaches length, before the empty-words check, so a chain
   * completed by the final word still counts.
   */
  public final void collectLines(final ArrayList<DetectedBox> currentLine, final ArrayList<DetectedBox> words, final boolean orientation, final int length, ArrayList<ArrayList<DetectedBox>> result) {
    if (currentLine.size() == length) {
      result.add(currentLine);
      return;
    }

    if (words.size() == 0) {
      return;
    }

    int idx = 0;
    DetectedBox lastWord = currentLine.get(currentLine.size() - 1);
    int size = words.size();
    while(idx < size){
      DetectedBox word = words.get(idx);
      boolean validWord = false;
      if (orientation) {
        // Horizontal mode needs a word strictly right of the last box and at most one row off.
        // From row 10, column 4, a word at row 11, column 9 qualifies, but one at row 12 does not.
        if (word.column > lastWord.column && word.row >= lastWord.row - horizontalTolerance && word.row <= lastWord.row + horizontalTolerance) {
          validWord = true;
        }
      }
      // A step downward within one column is accepted in vertical mode.
      if (!orientation) {
        if (word.row > lastWord.row && word.column >= lastWord.column - verticalTolerance && word.column <= lastWord.column + verticalTolerance) {
          validWord = true;
        }
      }

      if (validWord) {
        ArrayList<DetectedBox> nextLine = new ArrayList<>();
        nextLine.addAll(currentLine);
        nextLine.add(word);
        collectLines(
                nextLine,
                copyFrom(words, idx + 1),
                orientation, length,
                result
        );
      }
      ++idx;
    }
  }

  /**
   * A start at or past the end gives an empty list, and the source list is left unchanged.
   */
  public static ArrayList<DetectedBox> copyFrom(ArrayList<DetectedBox> arr, int start) {
    ArrayList<DetectedBox> result = new ArrayList<DetectedBox>();
    int size = arr.size();
    while (start < size) {
      DetectedBox element = arr.get(start);
      result.add(element);
      ++start;
    }

    return result;
  }

  /**
   * Comparators that CardRecognizer sorts cells with before chaining.
   */
  public static final i0_2 horizontalOrder = (new i0_2(1));
  public static final r1_2 verticalOrder = (new r1_2(1));
}
