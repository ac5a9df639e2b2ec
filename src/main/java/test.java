/*
 * Runs a sectioned multiple-choice quiz as a MIDlet, with its content, labels, logo and phone
 * number all supplied by a loader. The welcome form starts a run through restart, and
 * displayQuizItem then shows each entry either as a description form or as a questionCanvas. The
 * canvas's selection comes back through pressSelection to answerEntered, which scores it and shows
 * an answer form, and the Next command advances through the list and finally reaches
 * displayResults. Every screen rebuilds the shared fmMain form, and the counters, currentQuizList,
 * currentIndex and the wrong-answer vectors are shared state that each command handler reads and
 * resets. From the results screen the user can revise wrong items, pick a section, restart, or
 * send the score by SMS.
 */
import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import quiz.loader;
import quiz.quizItem;

public class test extends MIDlet implements CommandListener, ItemStateListener {

  private Display display = Display.getDisplay (this);
  private Form fmMain;
  /**
   * Built once in the constructor and reused on every form, because commandAction tells them apart
   * by identity.
   */
  private Command cmRestart, cmRevise, cmNext, cmAnswer, cmExit, cmSend, cmDisplaySend, cmCancel;
  /**
   * One command per section name, in the same order as the sections, so cmSection[i] selects
   * quizSectionVector element i.
   */
  private Command [] cmSection;
  private TextField nameText;
  String studentName;

  private Random random=new Random();
  /**
   * currentQuizList is the list being walked: a section vector normally, or the previous pass's
   * theWrongList during revision.
   */
  private Vector quizItemVector,   theWrongList,  currentQuizList;
  /**
   * Holds the 1-based positions of wrongly answered items within the list being walked; these go
   * into the SMS text.
   */
  Vector theWrongNumberList;
  private quizItem currentQuizItem;
  /**
   * inCorrectCount covers the whole run, while currentSectionIncorrectCount covers only the
   * current section and is copied into incorrectQuestionBySectionArray when that section ends.
   */
  private int currentIndex, currentKeyCode,
              inCorrectCount, currentSectionIncorrectCount;
  private int[] incorrectQuestionBySectionArray;
  private String correctnessLabel;

  private Vector quizSectionVector, sectionNameVector, resourceStringsVector;
  /**
   * totalQuestions counts question items shown, not descriptions; displayQuizItem increments it.
   */
  private int currentSectionIndex, totalQuestions;
  /**
   * True when a run walks every section in order; false for a single chosen section or a revision
   * pass.
   */
  private boolean allQuestions;

  String title;
  private String logo;
  private String intro;

  loader ldr=new loader();

  private String errorCodes;
  private String m_normalString;
  private int currentQuestionIndex;

  /**
   * Debug hook whose body is empty, so every message passed to it is discarded.
   */
  void D (String s){
  }


  /**
   * Loads all quiz data and labels before startApp runs; the record store is opened before
   * readRecords fetches the saved student name.
   */
  public test() {
    quizSectionVector = ldr.loadData();
    sectionNameVector = ldr.getSectionNames ();
    resourceStringsVector = ldr.getResourceStrings ();

    title = ldr.getTitle ();
    intro = ldr.getIntro ();
    logo = ldr.GetLogo ();

    D (ldr.GetPhoneNo ());

    cmRestart = new Command (ldr.GetNewString (), Command.SCREEN, 1);
		cmRevise = new Command (ldr.GetReviseString (), Command.SCREEN, 1);
		cmNext = new Command (ldr.GetNextString (), Command.SCREEN, 1);
		cmAnswer = new Command (ldr.GetEnterString (), Command.SCREEN, 1);
    cmSend = new Command (ldr.GetSendString (), Command.SCREEN, 1);
    cmCancel = new Command (ldr.GetCancelString (), Command.SCREEN, 1);
    cmDisplaySend = new Command (ldr.GetSendResultString (), Command.SCREEN, 1);
		cmExit = new Command (ldr.GetExitString (), Command.EXIT, 1);

    ldr.openRecStore ();
    studentName = ldr.readRecords ();
  }

  public void startApp () {

    display.setCurrent (fmMain);

    currentSectionIndex = 0;

		// Rebuilt on each start from the section names, since the menu needs one command per
		// section.
		cmSection = new Command [sectionNameVector.size ()];
		for (int i = 0; i < sectionNameVector.size (); i++) {
			cmSection [i] = new Command ( (String) sectionNameVector.elementAt (i), Command.SCREEN, 1);
		}


		currentQuizList = (Vector)quizSectionVector.elementAt (currentSectionIndex);

		allQuestions = true;

		displayWelcome ();

  }

  public void pauseApp () { }

  public void destroyApp (boolean unconditional) {
    ldr.closeRecStore ();
  }

  /**
   * Dispatches on command identity; the final else branch matches section commands by index.
   */
  public void commandAction (Command c, Displayable s) {
    if (c == cmRestart) {


      currentSectionIndex = 0;
      allQuestions = true;
      restart ();

    }

		else if (c == cmRevise) {
			allQuestions = false;
			revise ();

		}

		else if (c == cmExit) {
    	exitMidlet ();

    }

    else if (c == cmNext) {
      try {
        // The current item is the last one in the list, so either the next section starts or the
        // run ends.
        if (currentIndex == (currentQuizList.size () - 1)) {
          if (allQuestions) {
            // Increment first, then test. With 3 sections, finishing section 0 makes the index 1,
            // which is in range, and the count is saved at slot 0.
            currentSectionIndex++;
            if (currentSectionIndex < quizSectionVector.size ()) {
                //comes here when it is allquestions and not yet at the last section
              incorrectQuestionBySectionArray [currentSectionIndex-1]
                    = currentSectionIncorrectCount;
              currentSectionIncorrectCount = 0;

              currentQuizList = (Vector)quizSectionVector.elementAt (currentSectionIndex);
              currentIndex = 0;
              displayQuizItem (currentIndex);
              // currentQuizItem must track currentIndex, because answerEntered checks the answer
              // against this item.
              currentQuizItem = (quizItem) currentQuizList.elementAt (currentIndex);

            } else {
              // Here currentSectionIndex equals the number of sections, so index minus one is the
              // last section.
              incorrectQuestionBySectionArray [currentSectionIndex-1]
                    = currentSectionIncorrectCount;
             // comes here when at the last section and also when allquestions
              if (totalQuestions == 0){
                //   no question was answered
                currentSectionIndex = 0;
                allQuestions = true;
                restart ();
              } else {
                displayResults ();
              }
            }
          } else {	//comes here when it is not allquestions
            if (totalQuestions == 0){
              currentSectionIndex = 0;
              allQuestions = true;
              restart ();
            } else {
              displayResults ();
            }
          }
        } else {
          // Pre-increment moves to the next item before it is displayed.
          displayQuizItem (++currentIndex);
          currentQuizItem = (quizItem) currentQuizList.elementAt (currentIndex);
        }
      }
      catch (Exception ex) {
      }
    }
    else if (c == cmAnswer) {

    }
    else if (c == cmSend) {
      // sendResults copies totalQuestions and inCorrectCount into locals before the resets below,
      // so the message still carries the finished run's numbers.
      displayWelcome ();
      sendResults ();
      currentIndex = 0;
      inCorrectCount = 0;
      currentSectionIncorrectCount = 0;
      totalQuestions = 0;
      allQuestions = true;
    }
    else if (c == cmDisplaySend) {
      displaySend ();
    }
    else if (c == cmCancel) {
      displayResults ();
    }
    else {
      // The loop stops at the first matching section command and starts that section alone.
      for (int i = 0; i < sectionNameVector.size (); i++) {
        if (c == cmSection [i]) {
          currentSectionIndex = i;
          allQuestions = false;
          totalQuestions = 0;
          restart ();
          return;
        }
      }
    }
  }
  public void exitMidlet () {
    destroyApp (false);
    notifyDestroyed ();
  }

  void displayQuizItem (int indexVal) {
    try {
      if ( (indexVal < 0) || (indexVal > currentQuizList.size ())) {
        return;
      }
      // Only question items raise totalQuestions; descriptions are shown but not counted.
      quizItem quizTarget = (quizItem) currentQuizList.elementAt (indexVal);
      if (quizTarget.isDescription) {
        displayDescription (indexVal);
      } else {
        displayQuestion (indexVal);
        totalQuestions++;
      }
    }
    catch (Exception ex) {
    }
  }

  void displayQuestion (int indexVal) {
    if ( (indexVal < 0) || (indexVal > currentQuizList.size ())) {
      return;
    }

    currentQuestionIndex = indexVal;
    quizItem quizTarget = (quizItem) currentQuizList.elementAt (indexVal);
    // Kept zero-based so it compares directly with the selectedChoice passed to answerEntered;
    // correctAnswerIndex 3 gives 2.
    quizTarget.tempCorrectAnswer = quizTarget.correctAnswerIndex - 1;
    // The canvas receives this MIDlet to report the selection back, along with a 1-based item
    // number for display.
    questionCanvas canvas=new questionCanvas (quizTarget, this, (indexVal+1), ldr);
    display.setCurrent (canvas);

  }

  void displayDescription (int indexVal) {
    Image image = null;
    ImageItem imageItem = null;
		if ( (indexVal < 0) || (indexVal > currentQuizList.size ())) {
			return;
		}
		quizItem quizTarget = (quizItem) currentQuizList.elementAt (indexVal);

		// An empty name or a one-character name means the item has no image.
		if (quizTarget.imageLocation != null && quizTarget.imageLocation.length() > 1) {
				try {
						image=Image.createImage("/images/" + quizTarget.imageLocation);
						imageItem = new ImageItem(null, image, ImageItem.LAYOUT_DEFAULT,
																				"");
						if (image == null) {
							D("image equals null");
						}

						if (imageItem == null) {
							D("imageItem equals null");
						}
						D(quizTarget.imageLocation);
				} catch (IOException e) {
					D(e.toString());
				}
		}

		StringItem[] stringItem;

		stringItem = new StringItem[1];
		stringItem[0] = new StringItem(quizTarget.title, quizTarget.question + "\n");

		// Each screen builds a new Form, which replaces fmMain.
		fmMain = new Form("", stringItem);
		if (imageItem != null)
				fmMain.append(imageItem);

		fmMain.addCommand (cmNext);
		fmMain.addCommand (cmExit);

		fmMain.setCommandListener (this);
		fmMain.setItemStateListener (this);

		display.setCurrent (fmMain);

  }

  void displayAnswer (int indexVal) {
    if ( (indexVal < 0) || (indexVal > currentQuizList.size ())) {
      return;
    }
		quizItem quizTarget = (quizItem) currentQuizList.elementAt (indexVal);
		StringItem[] stringItem = new StringItem[2];
		// correctnessLabel was set by answerEntered just before this call.
		stringItem[0] = new StringItem("", correctnessLabel + "\n");

		if (quizTarget.explaination.length()>0){
				stringItem[1] = new StringItem("", ldr.GetExplanationString() + quizTarget.explaination);
		} else {
				// The second slot always gets an item, empty when there is no explanation, because
				// the whole array is passed to the Form.
				stringItem[1] = new StringItem("", "");
		}


		fmMain = new Form("", stringItem);
		fmMain.addCommand (cmNext);
		fmMain.addCommand (cmExit);
		fmMain.setCommandListener (this);
		fmMain.setItemStateListener (this);

		display.setCurrent (fmMain);
  }

  /**
   * Callers set currentSectionIndex and allQuestions first; this resets every counter and list and
   * then shows the first item. Any exception, such as one from an empty section, is swallowed.
   */
  void restart(){

    try {
      currentIndex = 0;
      inCorrectCount = 0;
      currentSectionIncorrectCount = 0;
      totalQuestions = 0;
      currentQuizList = (Vector)quizSectionVector.elementAt (currentSectionIndex);
      currentQuizItem = (quizItem) currentQuizList.elementAt (currentIndex);
      theWrongList = new Vector ();
      theWrongNumberList = new Vector();
      // Sized to all sections, so every section's count can be stored during an all-sections run.
      incorrectQuestionBySectionArray = new int [quizSectionVector.size ()];
      displayQuizItem (currentIndex);
    } catch (Exception ex) {

    }

  }

  /**
   * cmRevise is only added when inCorrectCount > 0, and each increment of that count also adds an
   * item to theWrongList, so element 0 exists here.
   */
  void revise () {
		currentIndex = 0;
		inCorrectCount = 0;
		currentSectionIncorrectCount = 0;
		totalQuestions = 0;
		currentQuizItem = (quizItem) theWrongList.elementAt (currentIndex);
		currentQuizList = theWrongList;
		// The old list is now walked as currentQuizList, and a fresh vector collects items missed
		// again in this pass.
		theWrongList = new Vector ();
    theWrongNumberList = new Vector();
		displayQuizItem (currentIndex);
  }

  void displayResults(){
    StringItem[] stringItem;

    if (allQuestions) {
    	// An all-sections run gets one extra item per section after the summary; these are created
    	// empty.
    	stringItem = new StringItem[quizSectionVector.size () + 1];
    } else {
    	stringItem = new StringItem[1];
    }

    String scoreString = getScoreString();

    String questionString = new String();
    if (inCorrectCount>0){
      questionString = new String(ldr.GetQuestionIncorrectString());
    }

    // With 10 questions and 2 wrong, this reads the score word, then "8/10", then the plural
    // label.
    stringItem[0] = new StringItem (ldr.GetResultString (), scoreString + " " +
      Integer.toString (totalQuestions - inCorrectCount) + "/" + totalQuestions + " " +
      ldr.GetCorrectPluralString () + ".\n" + questionString);

    if (allQuestions) {
    	for (int count = 1; count <= quizSectionVector.size (); count++) {
				stringItem [count] = new StringItem ("", "");
			}
    }

    fmMain = new Form (ldr.GetAnswerString (), stringItem);
    fmMain.addCommand (cmRestart);
    // Section commands appear only when there is more than one section to choose from.
    if (sectionNameVector.size () > 1) {
    	for (int count = 0; count < sectionNameVector.size (); count++) {
				fmMain.addCommand (cmSection [count]);
			}
		}

    if (inCorrectCount > 0){
      fmMain.addCommand (cmRevise);
    }
    // Sending is offered only after a full run, and only when the phone number has more than one
    // character.
    if (allQuestions && ldr.GetPhoneNo().length()>1) {
      fmMain.addCommand (cmDisplaySend);
    }
    fmMain.addCommand (cmExit);

    fmMain.setCommandListener (this);
    fmMain.setItemStateListener (this);

    display.setCurrent (fmMain);
  }

  void displayWelcome() {
    StringItem[] stringItem;

    stringItem = new StringItem[1];
    stringItem[0] = new StringItem(ldr.GetWelcomeString() + " " + title + "\n", intro + " \n" +
      ldr.GetNewQuizString());


    fmMain = new Form(title, stringItem);
    fmMain.addCommand (cmRestart);

    Image image = null;
    ImageItem imageItem = null;

		if (logo != null && logo.length() > 1) {
				try {
						image=Image.createImage("/images/" + logo);
						imageItem = new ImageItem(null, image, ImageItem.LAYOUT_DEFAULT,
																				"");
						if (image == null) {
							D("image equals null");
						}
						if (imageItem == null) {
							D("imageItem equals null");
						}
						D(logo);
				} catch (IOException e) {
					D(e.toString());
				}
				if (imageItem != null)
						fmMain.append(imageItem);
		}


    if (sectionNameVector.size () > 1) {
    	for (int count = 0; count < sectionNameVector.size (); count++) {
				fmMain.addCommand (cmSection [count]);
			}
		}
    fmMain.addCommand (cmExit);

    fmMain.setCommandListener (this);
    fmMain.setItemStateListener (this);

    display.setCurrent (fmMain);

  }

  /**
   * Uses the integer percentage correct. With 10 questions, 1 wrong gives 90 (excellent) and 2
   * wrong gives 80 (well done). 3 wrong gives exactly 70, which is not above 70, so the result is
   * empty.
   */
  private String getScoreString() {
  	if (inCorrectCount == 0){
      return (new String (ldr.GetPerfectString ()));
    } else if (((totalQuestions - inCorrectCount) * 100) / totalQuestions > 85){
      return (new String (ldr.GetExcellentString ()));
    } else if (((totalQuestions - inCorrectCount) * 100) / totalQuestions > 70){
      return (new String (ldr.GetWellDoneString ()));
    } else {
      return (new String (""));
    }
  }

  public void itemStateChanged (Item item) {
	}

  /**
   * The name field is prefilled from the record store and limited to 30 characters.
   */
  private void displaySend(){
    fmMain = new Form ("");
    fmMain.append (new StringItem ("", ldr.GetPleaseEnterString ()));

    studentName = ldr.readRecords ();

    nameText = new TextField (ldr.GetNameString (), studentName, 30, TextField.ANY);
    fmMain.append (nameText);
    fmMain.addCommand (cmSend);
    fmMain.addCommand (cmCancel);
    fmMain.addCommand (cmExit);

    fmMain.setCommandListener (this);
    fmMain.setItemStateListener (this);

    display.setCurrent (fmMain);

  }

  private void sendResults(){

    // The typed name is stored first and then read back, so the message uses the stored value.
    ldr.setRecord (nameText.getString ());

    errorCodes = new String();
		final int userTotalQuestions = totalQuestions;
		final int userInCorrectCount = inCorrectCount;

    studentName = ldr.readRecords ();

    // Sending runs on a new thread, so the command callback returns while the connection is opened
    // and the message is sent.
    new Thread () {
			public void run() {
        try {
        	String connectionString = "sms://" + ldr.GetPhoneNo();
        	D(ldr.GetPhoneNo());
          String textMessage = title + "\n" + studentName + "\n" +
              Integer.toString (userTotalQuestions - userInCorrectCount) + "/" +
              userTotalQuestions + "\n";

          if (userInCorrectCount>0){
            String incorrectQuestionList = new String();
            // Joins the wrong positions with commas; for positions 2 and 5 this gives "2, 5".
            for (int count = 0; count < theWrongNumberList.size(); ++count){
              incorrectQuestionList = incorrectQuestionList + theWrongNumberList.elementAt(count);
              if (count < (theWrongNumberList.size() -1))
                incorrectQuestionList = incorrectQuestionList + ", ";
            }
            textMessage = textMessage + " " + ldr.GetIncorrectString() + ": " + incorrectQuestionList;
          }

          try {

        		// Create a client connection

        		MessageConnection message = (MessageConnection) Connector
        			.open(connectionString);


        		// Create a text message
        		TextMessage msg = (TextMessage) message.newMessage(MessageConnection.TEXT_MESSAGE);
        		msg.setPayloadText(textMessage);


        		// Attempt to send the text message


        		message.send(msg);


        	} catch (IOException e) {

        		System.out.println("Client connection could not be obtained");
        		// Rethrown so the outer catch reports it on screen.
        		throw e;
        	}
        } catch (Exception e) {
          // Any failure replaces the current screen with an error alert showing the exception
          // text.
          display.setCurrent (new Alert (ldr.GetSendResultString (), e.toString (), null, AlertType.ERROR));
        }
			}
    }.start();

  }

  public void pressSelection(){

  }

  /**
   * Receives the chosen option index and passes it straight on for scoring.
   */
  public void pressSelection(int selectedChoice){
		answerEntered (selectedChoice);
	}

  public void answerEntered (int selectedChoice) {
    // A negative choice is ignored, so no answer form is shown.
    if (selectedChoice >= 0) {
      if (currentQuizItem.tempCorrectAnswer == selectedChoice) {
        correctnessLabel = new String (ldr.GetCorrectString ()) + ": ";
      } else {
        correctnessLabel = new String (ldr.GetIncorrectString ()) + ": ";
        currentSectionIncorrectCount++;
        inCorrectCount++;
        theWrongList.addElement (currentQuizItem);
        // Stored 1-based, so currentIndex 4 is recorded as question 5.
        Integer theWrongNumber = new Integer(currentIndex+1);
        theWrongNumberList.addElement(theWrongNumber);
      }
			displayAnswer (currentIndex);
    }
  }

}
