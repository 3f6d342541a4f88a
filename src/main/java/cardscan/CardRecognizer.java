/*
 * Reads a card number and an expiry from one bitmap. Cells scoring at least 0.5 in the
 * classifier's grid become digit boxes (channel 1) or expiry boxes (channel 2). LineFinder thins
 * the digit boxes and chains them into four-box lines, first left to right and, if decodeWord
 * returns null, top to bottom. The decoded number is returned, and any readable expiry is left in
 * the expiry field.
 */
package cardscan;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;

import app.messaging.CompositeHolder;

public final class CardRecognizer {
  public final AppSettings model;
  public final CardNumberClassifier classifier;
  /**
   * Reset to null during every recognize call, so it reflects only the latest bitmap.
   */
  public ExpiryDate expiry;

  public final String recognize(Bitmap bitmap){
    classifier.convertBitmapToByteBuffer(bitmap);

    int rowIndex = 0;
    int colIndex = 0;

    final ArrayList<DetectedBox> boxes = new ArrayList<>();
    for(rowIndex = 0; rowIndex < classifier.rows; ++rowIndex){
      for(colIndex = 0; colIndex < classifier.cols; ++colIndex){
        float confidence = classifier.output[0][rowIndex][colIndex][1];
        // A score of exactly 0.5 counts. Each box also carries the grid size, the 80×36 box size,
        // the 480×302 input size and the bitmap's own size.
        if (confidence >= 0.5)
          boxes.add(new DetectedBox(rowIndex, colIndex, confidence,
          classifier.rows, classifier.cols, classifier.boxSize, classifier.inputSize, new Size2(
                (float) bitmap.getWidth(),
                (float) bitmap.getHeight()
        )));
      }
    }

    final ArrayList<DetectedBox> expiries = new ArrayList<>();
    for(rowIndex = 0; rowIndex < classifier.rows; ++rowIndex){
      for(colIndex = 0; colIndex < classifier.cols; ++colIndex){
        float confidence = classifier.output[0][rowIndex][colIndex][2];
        if (confidence >= 0.5)
          expiries.add(new DetectedBox(rowIndex, colIndex, confidence,
                classifier.rows, classifier.cols, classifier.boxSize, classifier.inputSize, new Size2(
                        (float) bitmap.getWidth(),
                        (float) bitmap.getHeight()
                )));
      }
    }

    final CompositeHolder decoder = new CompositeHolder(bitmap, classifier.rows, classifier.cols);
    final LineFinder lineFinder = new LineFinder(boxes, classifier);
    ArrayList<DetectedBox> cells = lineFinder.suppressNeighbors(lineFinder.rowRadius, lineFinder.colRadius);
    int wordsPerLine = lineFinder.wordsPerLine;
    Collections.sort(cells, LineFinder.horizontalOrder);
    ArrayList<ArrayList<DetectedBox>> boxLines = new ArrayList<ArrayList<DetectedBox>>();
    // Each start index seeds chains only from the cells after it in sorted order, so each chain is
    // found once. Every chain found holds exactly wordsPerLine (4) boxes.
    for(int start = 0; start < cells.size(); start++){
      ArrayList<DetectedBox> currentLine = new ArrayList<DetectedBox>();
      currentLine.add(cells.get(start));
      lineFinder.collectLines(
              currentLine,
              LineFinder.copyFrom(cells, start + 1),
              true, wordsPerLine,
              boxLines
      );
    }
    final ArrayList<ArrayList<DetectedBox>> validHorizontal = new ArrayList<ArrayList<DetectedBox>>();

    for(ArrayList<DetectedBox> item : boxLines){
      // With four boxes per line, deltas holds three column gaps, so get(0) is always present. The
      // line is kept when, after pi.h_2.Y0, the last gap minus the first is at most 2. For
      // example, columns 3, 9, 15 and 21 give gaps 6, 6, 6 and pass.
      ArrayList<Integer> deltas = new ArrayList<>();
      int idx = 0;
      while(idx < item.size() - 1){
        DetectedBox p_0 = item.get(idx);
        DetectedBox p_1 = item.get(idx + 1);
        deltas.add(p_1.column - p_0.column);
        ++idx;
      }
      pi.h_2.Y0(deltas);
      if(deltas.get(deltas.size() - 1) - deltas.get(0) <= 2) validHorizontal.add(item);
    }

    // A null result switches to the vertical pass below.
    String number = decoder.decodeWord(this.model, validHorizontal);
    if(number == null){
      // Recomputed from the same stored boxes, so it yields the same cells, now re-sorted by
      // verticalOrder.
      cells = lineFinder.suppressNeighbors(lineFinder.rowRadius, lineFinder.colRadius);
      Collections.sort(cells, LineFinder.verticalOrder);
      boxLines = new ArrayList<ArrayList<DetectedBox>>();
      for(int start = 0; start < cells.size(); start++) {
        ArrayList<DetectedBox> currentLine = new ArrayList<DetectedBox>();
        currentLine.add(cells.get(start));
        // The vertical pass uses the literal length 4, and the filter below checks row gaps the
        // same way the horizontal pass checks column gaps.
        lineFinder.collectLines(
                currentLine,
                LineFinder.copyFrom(cells, start + 1),
                false, 4,
                boxLines
        );
      }
      final ArrayList<ArrayList<DetectedBox>> validVertical = new ArrayList<ArrayList<DetectedBox>>();
      for(ArrayList<DetectedBox> item : boxLines){
        ArrayList<Integer> deltas = new ArrayList<Integer>();
        int idx = 0;
        while(idx < item.size() - 1){
          DetectedBox p_0 = item.get(idx);
          DetectedBox p_1 = item.get(idx + 1);
          deltas.add(p_1.row - p_0.row);
          ++idx;
        }
        pi.h_2.Y0(deltas);
        if (deltas.get(deltas.size() - 1) - deltas.get(0) <= 2) validVertical.add(item);
      }

      // Replaces number even when the result is null, then merges the vertical lines into
      // validHorizontal.
      number = decoder.decodeWord(this.model, validVertical);
      validHorizontal.addAll(validVertical);
    }

    final ArrayList<DetectedBox> finalBoxes = new ArrayList<DetectedBox>();
    for(ArrayList<DetectedBox> item : validHorizontal){
      finalBoxes.addAll(item);
    }
    expiry = null;
    if(expiries.size() > 0){
      pi.h_2.Y0(expiries);
      // Only the last expiry box after pi.h_2.Y0 is read.
      DetectedBox date = expiries.get(expiries.size() - 1);
      String expiryStr = Resource.Companion.decode(this.model, bitmap, date.bounds).getText();
      // Only a four-character text is accepted: characters 0–1 become month and 2–3 become year.
      // Any other length leaves expiry null.
      if(expiryStr.length() == 4){
        String subString = expiryStr.substring(0, 2);
        final String month = subString;
        subString = expiryStr.substring(2);
        final String year = subString;
        this.expiry = new ExpiryDate(month, year);
      }
    }

    // May be null, since the vertical pass's result is returned as is.
    return number;
  }

  /**
   * Both are built from the same context, and model is passed to every decode call.
   */
  public CardRecognizer(Context context) {
    classifier = new CardNumberClassifier(context);
    model = new AppSettings(context);
  }
}
