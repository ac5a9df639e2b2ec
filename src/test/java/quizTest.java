/*
 * Each test starts a fresh MIDlet on its welcome screen and plays it with phone's soft keys and
 * keys. It then checks the flattened text of the screens and the command labels. play walks the
 * question canvases and untitled forms, choosing options from RIGHT. Tests that send results swap
 * standard output to catch what the SMS class prints, and the real stream is put back after every
 * test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.TextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.launcher.Launcher;

// The student's jobs, played through the MIDlet on the shipped quiz.
public class quizTest {

  // the right option of each question of the shipped quiz, in order
  static final int [] RIGHT = {1, 2, 2, 2, 2, 2, 1, 1};

  /**
   * Kept so restoreOutput can put back the real stream after tests replace it.
   */
  static final PrintStream STDOUT = System.out;

  /**
   * Lets tests reach the MIDlet's ldr field and its record store.
   */
  test midlet;

  // what is printed to standard output, where the SMS stand-in sends
  ByteArrayOutputStream printed = new ByteArrayOutputStream ();

  @Before
  public void start () {
    midlet = phone.start ();
  }

  @After
  public void restoreOutput () {
    System.setOut (STDOUT);
  }

  static TextField nameField () {
    // Item 1 of the send form is the name field.
    return (TextField) ((Form) phone.screen ()).get (1);
  }

  // from the welcome screen, takes the quiz up to the results, answering wrong
  // the questions (counted from 1, the first one the command shows being
  // question first + 1) that are listed; returns what each description and
  // each answer screen said
  static Vector play (String command, int first, String wrong) {
    Vector log = new Vector ();
    phone.press (command);
    int question = first;
    // Question canvases and untitled forms are the screens between questions, and the titled form,
    // which is the results screen, ends the loop.
    while (phone.screen () instanceof questionCanvas || ((Form) phone.screen ()).getTitle ().length () == 0) {
      if (phone.screen () instanceof questionCanvas) {
        // The post-increment reads RIGHT by index and leaves question as the 1-based number to
        // look up in wrong. For play("Oceans", 4, ""), the first question reads RIGHT[4] and
        // checks ",5,". A listed question gets option 2 if the right one is 1, else option 1.
        int right = RIGHT [question++];
        phone.answer (wrong.indexOf ("," + question + ",") >= 0 ? (right == 1 ? 2 : 1) : right);
      }
      // Description screens are logged too, so a full run gives 10 entries for 2 descriptions and
      // 8 questions.
      log.addElement (phone.text ());
      phone.press ("Next");
    }
    return log;
  }

  static Vector play (String wrong) {
    // New starts at the first question, index 0 of RIGHT.
    return play ("New", 0, wrong);
  }

  @Test
  public void startShowsTheWelcome () {
    String text = phone.text ();
    assertEquals ("World Quiz", phone.screen ().getTitle ());
    assertTrue (text, text.startsWith ("Welcome to  World Quiz\n|A short quiz on the planets and the oceans. \n"
      + "To start a new quiz please select new from the menu.|"));
    assertTrue (((Form) phone.screen ()).get (1) instanceof ImageItem);
    assertEquals ("New", phone.commands ().firstElement ());
    assertEquals ("Exit", phone.commands ().lastElement ());
  }

  @Test
  public void newTakesEverySectionInOrder () {
    String [] expected = {"The planets", "Mercury", "Saturn", "Venus", "Jupiter",
      "The oceans", "Pacific", "Southern", "Atlantic", "Arctic"};
    Vector log = play ("");
    assertEquals (expected.length, log.size ());
    for (int i = 0; i < expected.length; i++) {
      assertTrue (log.elementAt (i) + " is not " + expected [i], ((String) log.elementAt (i)).indexOf (expected [i]) >= 0);
    }
    assertEquals ("Answer", phone.screen ().getTitle ());
  }

  @Test
  public void aSectionCommandTakesThatSectionOnly () {
    assertEquals ("[New, Planets, Oceans, Exit]", phone.commands ().toString ());
    // The offset 4 skips the four planet questions, so RIGHT[4] is used for the first ocean
    // question.
    Vector log = play ("Oceans", 4, "");
    assertEquals (5, log.size ());
    assertTrue (((String) log.firstElement ()).startsWith ("The oceans"));
    assertTrue (((String) log.lastElement ()).indexOf ("Arctic") >= 0);
    assertTrue (phone.text ().startsWith ("Result|Perfect. 4/4 Correct.\n|"));
    assertEquals ("[New, Planets, Oceans, Exit]", phone.commands ().toString ());
  }

  @Test
  public void keysMoveTheHighlightAndEnterAnswers () {
    phone.press ("New");
    phone.press ("Next");
    Object question = phone.screen ();
    // Fire pressed before any move leaves the same question on screen.
    phone.key (-5);
    assertSame (question, phone.screen ());
    phone.key (-2);
    phone.key (-2);
    phone.key (-1);
    // These keys leave the highlight on option 1, the right one for the first question, and Enter
    // confirms it as fire does.
    phone.press ("Enter");
    assertEquals ("|Correct: \n||Explanation: Mercury orbits closest to the Sun.|", phone.text ());
    phone.press ("Next");
    // Option 3 on the second question, whose right option is 2, must be marked incorrect.
    phone.answer (3);
    assertEquals ("|Incorrect: \n||Explanation: Saturn has the brightest rings.|", phone.text ());
  }

  @Test
  public void resultsFollowTheAnswers () {
    // One wrong answer out of eight gives 7/8, "Excellent" and a Revise command.
    play (",4,");
    assertTrue (phone.text ().startsWith ("Result|Excellent. 7/8 Correct.\n"
      + "Questions you got incorrect can be retaken by selecting revise|"));
    assertTrue (phone.commands ().contains ("Revise"));
  }

  @Test
  public void scoreWordsFollowTheirThresholds () {
    play ("");
    assertTrue (phone.text ().startsWith ("Result|Perfect. 8/8 Correct.\n|"));
    assertFalse (phone.commands ().contains ("Revise"));
    // Each play presses New again from the results screen. 6 of 8 reads "Well Done", and 5 of 8
    // below gets no word at all.
    play (",1,8,");
    assertTrue (phone.text ().startsWith ("Result|Well Done. 6/8 Correct.\n"));
    play (",1,2,8,");
    assertTrue (phone.text ().startsWith ("Result| 5/8 Correct.\n"));
  }

  @Test
  public void reviseTakesTheWrongQuestionsAgain () {
    // Questions 2 and 6 are answered wrong, so Revise offers only those two, in order; both have
    // option 2 as the right one.
    play (",2,6,");
    phone.press ("Revise");
    phone.answer (2);
    assertEquals ("|Correct: \n||Explanation: Saturn has the brightest rings.|", phone.text ());
    phone.press ("Next");
    phone.answer (2);
    assertEquals ("|Correct: \n||Explanation: The Southern Ocean circles Antarctica.|", phone.text ());
    phone.press ("Next");
    assertTrue (phone.text ().startsWith ("Result|Perfect. 2/2 Correct.\n|"));
  }

  @Test
  public void exitDestroysTheMidlet () {
    midlet.ldr.setRecord ("Ann");
    assertEquals ("Ann", midlet.ldr.readRecords ());
    phone.press ("Exit");
    assertTrue (MIDletBridge.getCurrentMIDlet () instanceof Launcher);
    // Exit hands control back to the launcher and leaves the record store empty.
    assertEquals ("", midlet.ldr.readRecords ());
  }

  @Test
  public void sendTextsTheResultsToTheQuizPhone () throws InterruptedException {
    play (",4,");
    phone.press ("Send Results");
    assertEquals ("", nameField ().getString ());
    nameField ().setString ("Ann");
    // Auto-flush makes each println visible to the polling loop below as soon as it is written.
    System.setOut (new PrintStream (printed, true));
    phone.press ("Send");
    assertEquals ("World Quiz", phone.screen ().getTitle ());
    // The message can be printed after press returns, so this waits up to about five seconds for
    // the newline that println adds.
    for (int i = 0; i < 500 && !printed.toString ().endsWith ("\n"); i++) {
      Thread.sleep (10);
    }
    // The SMS class prints the address, a newline, then the payload: quiz title, name, score and
    // the incorrect line.
    assertEquals ("sms://+15550100\nWorld Quiz\nAnn\n7/8\n Incorrect: 5\n", printed.toString ());
    play ("");
    phone.press ("Send Results");
    // A second send form is filled with the name stored by the first.
    assertEquals ("Ann", nameField ().getString ());
  }

  @Test
  public void aRefusedSendIsShownToTheStudent () {
    play (",4,");
    phone.press ("Send Results");
    // A println that throws makes the SMS class's send fail.
    System.setOut (new PrintStream (printed) {
      public void println (String x) { throw new SecurityException ("messaging refused"); }
    });
    // Waits again beyond the screen press settled on, until the alert shows; its text is the
    // exception's toString.
    Displayable alert = phone.settle (phone.press ("Send"));
    assertEquals ("java.lang.SecurityException: messaging refused", ((Alert) alert).getString ());
  }

  @Test
  public void cancelReturnsToTheResultsAndSendsNothing () {
    play (",4,");
    phone.press ("Send Results");
    System.setOut (new PrintStream (printed, true));
    phone.press ("Cancel");
    assertTrue (phone.text ().startsWith ("Result|Excellent. 7/8 Correct.\n"));
    // Cancel leaves standard output empty.
    assertEquals ("", printed.toString ());
  }
}
