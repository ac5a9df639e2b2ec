import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

import quiz.loader;
import quiz.quizItem;

// How the loader reads the quiz's records and picks its labels.
public class loaderTest {

  @Test
  public void recordsMakeSectionsDescriptionsAndQuestions () {
    loader ldr = new loader ();
    Vector sections = ldr.loadData ();
    assertEquals ("World Quiz", ldr.getTitle ());
    assertEquals ("+15550100", ldr.GetPhoneNo ());
    assertEquals ("logo.png", ldr.GetLogo ());
    assertEquals ("[Planets, Oceans]", ldr.getSectionNames ().toString ());
    assertEquals (2, sections.size ());
    Vector planets = (Vector) sections.elementAt (0);
    assertEquals (5, planets.size ());
    assertEquals (5, ((Vector) sections.elementAt (1)).size ());

    quizItem description = (quizItem) planets.elementAt (0);
    assertTrue (description.isDescription);
    assertEquals ("The planets", description.title);
    assertEquals ("planets.png", description.imageLocation);

    quizItem question = (quizItem) planets.elementAt (2);
    assertFalse (question.isDescription);
    assertEquals ("Which planet has the rings shown in the picture?", question.question);
    assertEquals ("[Jupiter, Saturn, Neptune]", loader.convertStringArrayToVector (question.options).toString ());
    assertEquals (2, question.correctAnswerIndex);
    assertEquals ("Saturn has the brightest rings.", question.explaination);
    assertEquals ("saturn.png", question.imageLocation);
    assertEquals (null, ((quizItem) planets.elementAt (1)).imageLocation);

    ldr.processLine ("Question\u0002Yes\u0003No\u00021\u0002\u0002picture.png");
    quizItem blank = (quizItem) ((Vector) sections.elementAt (1)).lastElement ();
    assertEquals ("", blank.explaination);
    assertEquals ("picture.png", blank.imageLocation);
  }

  @Test
  public void languageFieldPicksTheLabels () {
    loader ldr = new loader ();
    ldr.processLine ("Quiz\u0002Intro\u00023\u0002+15550100\u0002logo.png\u0002v1");
    assertEquals ("Bienvenue à ", ldr.GetWelcomeString ());
    ldr.processLine ("Quiz\u0002Intro\u00022\u0002+15550100\u0002logo.png\u0002v1");
    assertEquals ("Perfeito.", ldr.GetPerfectString ());
    ldr.processLine ("Quiz\u0002Intro\u0002pt\u0002+15550100\u0002logo.png\u0002v1");
    assertEquals ("Parabéns.", ldr.GetPerfectString ());
  }
}
