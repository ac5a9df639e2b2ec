/*
 * Loads a quiz from the UTF-8 resource /data.txt into sections of quizItem objects, supplies
 * user-interface labels in one of eleven languages, and keeps one text record in the device record
 * store. loadData reads characters up to each ENDLINETOKEN and hands every record to processLine.
 * processLine splits the record on LINETOKEN and, by field count, starts a section, reads the quiz
 * header (title, intro, language digit, phone number, logo), adds a description item or builds a
 * question. createNewSection and loadData share the current item vector and sectionIndex, so
 * sections are closed in file order. The label getters read m_lang, which the header record sets,
 * so their language follows the last loadData; setRecord and readRecords address record 1 and need
 * openRecStore first.
 */
package quiz;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

/**
 * Holds parse state between calls: loadData resets it, processLine and createNewSection fill it,
 * and the getters hand back the same Vector objects the parser uses, not copies.
 */
public class loader {
/**
 * Debug hook with an empty body; the messages built for it are discarded, unlike db, which writes
 * to System.err.
 */
void D(String str){}

    /**
     * Field positions inside a question record after splitting on LINETOKEN; processLine's switch
     * uses them to route t[ii] to a quizItem member, so t[2] becomes the correct answer.
     */
    final static int QUESTION=0;
    final static int OPTIONS=1;
    final static int CORRECTANSWER=2;
    final static int EXPLAINATION=3;
    final static int IMAGE_LOC=4;

    /**
     * Record terminator in /data.txt; loadData compares every character read against it and passes
     * the text gathered since the previous one to processLine.
     */
    static char ENDLINETOKEN=0x0001;
    /**
     * Field separator inside one record, passed to split by processLine.
     */
    static char LINETOKEN=0x0002;
    /**
     * Separator between answer choices inside the OPTIONS field of a question.
     */
    static char OPTIONTOKEN=0x0003;



    final static int MAXRESOURCE=14;

    /**
     * Consecutive indices starting at 0, each one more than the one before, so REVISE_STRING is 2
     * and NEWQUIZ_STRING is 15; inserting a name into the chain shifts every later value.
     */
    static int WELCOME_STRING=0;
    static int NEW_STRING=WELCOME_STRING + 1;
    static int REVISE_STRING=NEW_STRING + 1;
    static int NEXT_STRING=REVISE_STRING + 1;
    static int ENTER_STRING=NEXT_STRING + 1;
    static int EXIT_STRING=ENTER_STRING+1;
    static int CORRECT_STRING=EXIT_STRING+1;
    static int INCORRECT_STRING=CORRECT_STRING+1;
    static int QUESTIONINCORRECT_STRING=INCORRECT_STRING+1;
    static int RESULT_STRING=QUESTIONINCORRECT_STRING+1;
    static int ANSWER_STRING=RESULT_STRING+1;
    static int PERFECT_STRING=ANSWER_STRING+1;
    static int EXCELLENT_STRING=PERFECT_STRING+1;
    static int WELLDONE_STRING=EXCELLENT_STRING + 1;
    static int EXPLANATION_STRING=WELLDONE_STRING + 1;
    static int NEWQUIZ_STRING=EXPLANATION_STRING + 1;

    /**
     * Language codes compared with m_lang by each label getter. processLine takes a one-character
     * header field as a digit, so '0' to '9' select codes 0 to 9, and any longer or empty field
     * selects PORT_PORT (10).
     */
    static final char ENGLISH=0;
    static final char SPANISH=1;
    static final char PORT=2;
    static final char FRENCH=3;
    static final char GERMAN=4;
    static final char ITALIAN=5;
    static final char DUTCH=6;
    static final char SWEDISH=7;
    static final char FINNISH = 8;
    static final char NORWEGIAN=9;
    static final char PORT_PORT=10;

    /**
     * Holds 0 (ENGLISH) until loadData runs, GERMAN from the start of loadData, and the header's
     * code once a six-field record has been processed.
     */
    private int m_lang;
    /**
     * Copied from fields 3 and 4 of the header record; null until a header has been read.
     */
    private String m_phoneNo;
    private String m_logo;

    public String GetPhoneNo(){ return m_phoneNo;}
    public String GetLogo(){return m_logo;}



    /**
     * Each label getter follows this pattern: switch on m_lang and return the matching literal,
     * while a code outside 0 to 10 falls to default and returns the empty string created first.
     * Example: a header language digit '3' sets m_lang to 3 and this returns the FRENCH text.
     * Every welcome text ends with a space so further text can follow directly.
     */
    public String GetWelcomeString(){
        String str=new String();
        switch(m_lang){
        case ENGLISH:
            str="Welcome to ";
            break;
        case SPANISH:
            str="Bienvenido a ";
            break;
        case PORT:
            str="Bem-vindo a ";
            break;
        case FRENCH:
            str="Bienvenue à ";
            break;
        case GERMAN:
            str="Willkommen zu ";
            break;
        case ITALIAN:
            str="Benvenuto a ";
            break;
        case DUTCH:
            str="Onthaal aan ";
            break;
        case SWEDISH:
            str="Välkommen till ";
            break;
        case FINNISH:
            str="Mieluinen jotta ";
            break;
        case NORWEGIAN:
            str="Velkommen å ";
            break;
        case PORT_PORT:
            str="Bem-vindo a ";
            break;
        default:
            break;
        }
        return str;
    }
    /**
     * Same lookup as the other getters; an unknown language code yields an empty string.
     */
    public String GetSendResultString(){
        String str=new String();
        switch(m_lang){
        case ENGLISH:
            str="Send Results";
            break;
        case SPANISH:
            str="Envíe los resultados";
            break;
        case PORT:
            str="Emita resultados";
            break;
        case FRENCH:
            str="Envoyez les résultats";
            break;
        case GERMAN:
            str="Senden Sie Resultate";
            break;
        case ITALIAN:
            str="Trasmetta i risultati";
            break;
        case DUTCH:
            str="Verzend resultaten";
            break;
        case SWEDISH:
            str="Skicka resultat";
            break;
        case FINNISH:
            str="Lennättää Lopputulos";
            break;
        case NORWEGIAN:
            str="Sende Resultater";
            break;
        case PORT_PORT:
            str="Emita resultados";
            break;
        default:
            break;
        }
        return str;
    }

     public String GetNewString(){
        String newStr=new String();
        switch(m_lang){
        case ENGLISH:
            newStr="New";
            break;
        case SPANISH:
            newStr="Comenzar";
            break;
        case PORT:
            newStr="Novo";
            break;
        case FRENCH:
            newStr="Nouveau";
            break;
        case GERMAN:
            newStr="Neu";
            break;
        case ITALIAN:
            newStr="Nuovo";
            break;
        case DUTCH:
            newStr="Nieuw";
            break;
        case SWEDISH:
            newStr="Ny";
            break;
        case FINNISH:
            newStr="Veres";
            break;
        case NORWEGIAN:
            newStr="Ny";
            break;
        case PORT_PORT:
            newStr="Novo";
            break;
        default:
            break;
        }
        return newStr;
     }
    /**
     * PORT and PORT_PORT share one text here, as in most getters; the two codes differ only in a
     * few labels such as the plural correct, perfect and explanation texts.
     */
    public String GetCancelString(){
        String cancel=new String();
        switch(m_lang){
        case ENGLISH:
            cancel="Cancel";
            break;
        case SPANISH:
            cancel="Cancelación";
            break;
        case PORT:
            cancel="Cancelamento";
            break;
        case FRENCH:
            cancel="Annulation";
            break;
        case GERMAN:
            cancel="Löschen";
            break;
        case ITALIAN:
            cancel="Annullamento";
            break;
        case DUTCH:
            cancel="Annuleer";
            break;
        case SWEDISH:
            cancel="Stryka";
            break;
        case FINNISH:
            cancel="Epuuttaa";
            break;
        case NORWEGIAN:
            cancel="Avlyse";
            break;
        case PORT_PORT:
            cancel="Cancelamento";
            break;
        default:
            break;
        }
        return cancel;
    }

    public String GetSendString(){
        String send=new String();
        switch(m_lang){
        case ENGLISH:
            send="Send";
            break;
        case SPANISH:
            send="Envíe";
            break;
        case PORT:
            send="Emita";
            break;
        case FRENCH:
            send="Envoyez";
            break;
        case GERMAN:
            send="Senden Sie";
            break;
        case ITALIAN:
            send="Trasmetta";
            break;
        case DUTCH:
            send="Verzend";
            break;
        case SWEDISH:
            send="Sända";
            break;
        case FINNISH:
            send="Lennättää";
            break;
        case NORWEGIAN:
            send="Sende";
            break;
        case PORT_PORT:
            send="Emita";
            break;

        default:
            break;
        }
        return send;
    }
/**
 * GERMAN and ENGLISH return the same word here, which is expected rather than a missing
 * translation case.
 */
public String GetNameString(){
    String name=new String();
    switch(m_lang){
    case ENGLISH:
        name="Name";
        break;
    case SPANISH:
        name="Nombre";
        break;
    case PORT:
        name="Nome";
        break;
    case FRENCH:
        name="Nom";
        break;
    case GERMAN:
        name="Name";
        break;
    case ITALIAN:
        name="Nome";
        break;
    case DUTCH:
        name="Naam";
        break;
    case SWEDISH:
        name="Namn";
        break;
    case FINNISH:
        name="Maine";
        break;
    case NORWEGIAN:
        name="Navnet";
        break;
    case PORT_PORT:
        name="Nome";
        break;
    default:
        break;
    }


    return name;
}

    public String GetPleaseEnterString(){
        String pleaseEnter=new String();
        switch(m_lang){
        case ENGLISH:
            pleaseEnter="Please enter your name and select send";
            break;
        case SPANISH:
            pleaseEnter="Incorpore por favor su nombre y selecto envíe";
            break;
        case PORT:
            pleaseEnter="Dê entrada com por favor seu nome e seleto emita";
            break;
        case FRENCH:
            pleaseEnter="Veuillez écrire votre nom et choisi envoyez";
            break;
        case GERMAN:
            pleaseEnter="Tragen Sie bitte Ihren Namen ein und auserwählt senden Sie";
            break;
        case ITALIAN:
            pleaseEnter="Introduca prego il vostro nome e prescelto trasmetta";
            break;
        case DUTCH:
            pleaseEnter="Gelieve te gaan uw naam in en uitgezocht verzend";
            break;
        case SWEDISH:
            pleaseEnter="Behaga gå in din namn och välja sända";
            break;
        case FINNISH:
            pleaseEnter="Haluta astua sinun maine ja ensiluokkainen lennättää";
            break;
        case NORWEGIAN:
            pleaseEnter="Behage gå inn din navnet og velge sende";
            break;
        case PORT_PORT:
            pleaseEnter="Dê entrada com por favor seu nome e seleto emita";
            break;
        default:
            break;
        }
        return pleaseEnter;
    }

    public String GetReviseString(){
        String revise=new String();
        switch(m_lang){
        case ENGLISH:
            revise="Revise";
            break;
        case SPANISH:
            revise="Revisión";
            break;
        case PORT:
            revise="Revisão";
            break;
        case FRENCH:
            revise="Épreuve de révision";
            break;
        case GERMAN:
            revise="Revision";
            break;
        case ITALIAN:
            revise="Revisione";
            break;
        case DUTCH:
            revise="Herzie";
            break;
        case SWEDISH:
            revise="Repetera";
            break;
        case FINNISH:
            revise="Tarkistusvedos";
            break;
        case NORWEGIAN:
            revise="Revidere";
            break;
        case PORT_PORT:
            revise="Revisão";
            break;
        default:
            break;
        }
        return revise;
    }

    public String GetNextString(){
        String next=new String();
        switch(m_lang){
            case ENGLISH:
                next="Next";
                break;
            case SPANISH:
                next="Siguiente";
                break;
            case PORT:
                next="Próximo";
                break;
            case FRENCH:
                next="Après";
                break;
            case GERMAN:
                next="Zunächst";
                break;
            case ITALIAN:
                next="Dopo";
                break;
            case DUTCH:
                next="Daarna";
                break;
            case SWEDISH:
                next="Nästa";
                break;
            case FINNISH:
                next="Lähinnä";
                break;
            case NORWEGIAN:
                next="Neste";
                break;
            case PORT_PORT:
                next="Próximo";
                break;
            default:
                break;
        }
        return next;
    }

    public String GetEnterString(){
        String enter=new String();
        switch(m_lang){
            case ENGLISH:
                enter="Enter";
                break;
            case SPANISH:
                enter="Entre";
                break;
            case PORT:
                enter="Entre";
                break;
            case FRENCH:
                enter="Entrez";
                break;
            case GERMAN:
                enter="Reichen Sie ein";
                break;
            case ITALIAN:
                enter="Entri";
                break;
            case DUTCH:
                enter="Ga binnen";
                break;
            case SWEDISH:
                enter="Fortsätt";
                break;
            case FINNISH:
                enter="Alistaa";
                break;
            case NORWEGIAN:
                enter="Underkaste seg";
                break;
            case PORT_PORT:
                enter="Entre";
                break;
            default:
                break;
        }
        return enter;
    }

    public String GetExitString(){
        String exit=new String();
        switch(m_lang){
            case ENGLISH:
                exit="Exit";
                break;
            case SPANISH:
                exit="Salida";
                break;
            case PORT:
                exit="Saída";
                break;
            case FRENCH:
                exit="Sortie";
                break;
            case GERMAN:
                exit="Ausgang";
                break;
            case ITALIAN:
                exit="Uscita";
                break;
            case DUTCH:
                exit="Uitgang ";
                break;
            case SWEDISH:
                exit="Avsluta";
                break;
            case FINNISH:
                exit="Ulos";
                break;
            case NORWEGIAN:
                exit="Utgangen";
                break;
            case PORT_PORT:
                exit="Saída";
                break;
            default:
                break;
        }
        return exit;
    }

    /**
     * Differs from GetCorrectString only for SPANISH and PORT_PORT, where a plural form is
     * returned; the other languages give identical text from both getters.
     */
    public String GetCorrectPluralString(){
        String correct=new String();
        switch(m_lang){
            case ENGLISH:
                correct="Correct";
                break;
            case SPANISH:
                correct="Correctos";
                break;
            case PORT:
                correct="Correto";
                break;
            case FRENCH:
                correct="Correct";
                break;
            case GERMAN:
                correct="Korrekt";
                break;
            case ITALIAN:
                correct="Corretto";
                break;
            case DUTCH:
                correct="Verbeter";
                break;
            case SWEDISH:
                correct="Rätt";
                break;
            case FINNISH:
                correct="Korjata";
                break;
            case NORWEGIAN:
                correct="Korrekt";
                break;
            case PORT_PORT:
                correct="Respostas correctas";
                break;
            default:
                break;
        }
        return correct;
    }

    /**
     * Singular counterpart of GetCorrectPluralString, with the same default of an empty string for
     * unknown codes.
     */
    public String GetCorrectString(){
        String correct=new String();
        switch(m_lang){
            case ENGLISH:
                correct="Correct";
                break;
            case SPANISH:
                correct="Correcto";
                break;
            case PORT:
                correct="Correto";
                break;
            case FRENCH:
                correct="Correct";
                break;
            case GERMAN:
                correct="Korrekt";
                break;
            case ITALIAN:
                correct="Corretto";
                break;
            case DUTCH:
                correct="Verbeter";
                break;
            case SWEDISH:
                correct="Rätt";
                break;
            case FINNISH:
                correct="Korjata";
                break;
            case NORWEGIAN:
                correct="Korrekt";
                break;
            case PORT_PORT:
                correct="Correto";
                break;
            default:
                break;
        }
        return correct;
    }

    public String GetIncorrectString(){
        String incorrect=new String();
        switch(m_lang){
            case ENGLISH:
                incorrect="Incorrect";
                break;
            case SPANISH:
                incorrect="Incorrecto";
                break;
            case PORT:
                incorrect="Incorreto";
                break;
            case FRENCH:
                incorrect="Incorrect";
                break;
            case GERMAN:
                incorrect="Falsch";
                break;
            case ITALIAN:
                incorrect="Errato";
                break;
            case DUTCH:
                incorrect="Onjuist";
                break;
            case SWEDISH:
                incorrect="Inkorrekt";
                break;
            case FINNISH:
                incorrect="Epätarkka";
                break;
            case NORWEGIAN:
                incorrect="Ukorrekt";
                break;
            case PORT_PORT:
                incorrect="Incorreto";
                break;
            default:
                break;
        }
        return incorrect;
    }

    /**
     * Longest label in the class; the texts differ in length by language, so any layout that shows
     * it has to allow for the longest one.
     */
    public String GetQuestionIncorrectString(){
        String incorrectQ=new String();
        switch(m_lang){
            case ENGLISH:
                incorrectQ="Questions you got incorrect can be retaken by selecting revise";
                break;
            case SPANISH:
                incorrectQ="Para volver a intentar las preguntas con respuestas erróneas seleccione Revisión del menú de Opciones";
                break;
            case PORT:
                incorrectQ="As perguntas que você começou incorreto podem ser retomadas selecionando a revisão";
                break;
            case FRENCH:
                incorrectQ="Des questions que vous êtes devenues incorrect peuvent être reprises en choisissant l'épreuve de révision";
                break;
            case GERMAN:
                incorrectQ="Fragen, die Sie falsch erhielten, können wieder zurückgenommen werden, indem man Revision vorwählt";
                break;
            case ITALIAN:
                incorrectQ="Le domande che avete ottenuto errati possono essere riprese selezionando la revisione";
                break;
            case DUTCH:
                incorrectQ="De vragen u onjuist werd kunnen worden opnieuw genomen door te selecteren herzien ";
                break;
            case SWEDISH:
                incorrectQ="De frågor som du svarade fel på kan du svara på igen genom att välja \"repetera\" ";
                break;
            case FINNISH:
                incorrectQ="Asia te koristeltu epätarkka kanisteri olla vähittäin luona lajitelma tarkistusvedos";
                break;
            case NORWEGIAN:
                incorrectQ="Spørsmål du fikk ukorrekt kan selge i detalj ved å velge revidere";
                break;
            case PORT_PORT:
                incorrectQ="As perguntas cuja resposta está incorrecta podem ser retomadas seleccionando Revisão no menu.";
                break;
            default:
                break;
        }
        return incorrectQ;
    }

    public String GetResultString(){
        String result=new String();
        switch(m_lang){
            case ENGLISH:
                result="Result";
                break;
            case SPANISH:
                result="Resultado";
                break;
            case PORT:
                result="Resultado";
                break;
            case FRENCH:
                result="Résultat ";
                break;
            case GERMAN:
                result="Resultat";
                break;
            case ITALIAN:
                result="Risultato";
                break;
            case DUTCH:
                result="Resultaat";
                break;
            case SWEDISH:
                result="Resultat";
                break;
            case FINNISH:
                result="Lopputulos";
                break;
            case NORWEGIAN:
                result="Resultere";
                break;
            case PORT_PORT:
                result="Resultado";
                break;
            default:
                break;
        }
        return result;
    }

    public String GetAnswerString(){
        String answer=new String();
        switch(m_lang){
            case ENGLISH:
                answer="Answer";
                break;
            case SPANISH:
                answer="Respuesta";
                break;
            case PORT:
                answer="Resposta";
                break;
            case FRENCH:
                answer="Réponse";
                break;
            case GERMAN:
                answer="Antwort";
                break;
            case ITALIAN:
                answer="Risposta";
                break;
            case DUTCH:
                answer="Antwoord";
                break;
            case SWEDISH:
                answer="Svar";
                break;
            case FINNISH:
                answer="Olla vastuussa";
                break;
            case NORWEGIAN:
                answer="Svaret";
                break;
            case PORT_PORT:
                answer="Resposta";
                break;
            default:
                break;
        }
        return answer;
    }




    /**
     * The PORT_PORT value differs from the PORT value here, so the two codes must stay separate
     * cases.
     */
    public String GetPerfectString(){
        String perfect=new String();
        switch(m_lang){
            case ENGLISH:
                perfect="Perfect.";
                break;
            case SPANISH:
                perfect="Perfecto.";
                break;
            case PORT:
                perfect="Perfeito.";
                break;
            case FRENCH:
                perfect="Parfait.";
                break;
            case GERMAN:
                perfect="Vollkommen.";
                break;
            case ITALIAN:
                perfect="Perfetto.";
                break;
            case DUTCH:
                perfect="Perfect.";
                break;
            case SWEDISH:
                perfect="Perfekt.";
                break;
            case FINNISH:
                perfect="Rerfekti.";
                break;
            case NORWEGIAN:
                perfect="Perfekt.";
                break;
            case PORT_PORT:
                perfect="Parabéns.";
                break;
            default:
                break;
        }
        return perfect;
    }

    public String GetExcellentString(){
        String excellent=new String();
        switch(m_lang){
            case ENGLISH:
                excellent="Excellent.";
                break;
            case SPANISH:
                excellent="Excelente.";
                break;
            case PORT:
                excellent="Excelente.";
                break;
            case FRENCH:
                excellent="Excellent.";
                break;
            case GERMAN:
                excellent="Ausgezeichnet.";
                break;
            case ITALIAN:
                excellent="Eccellente.";
                break;
            case DUTCH:
                excellent="Uitstekend.";
                break;
            case SWEDISH:
                excellent="Utmärkt.";
                break;
            case FINNISH:
                excellent="Erinomainen.";
                break;
            case NORWEGIAN:
                excellent="Utmerket";
                break;
            case PORT_PORT:
                excellent="Excelente.";
                break;
            default:
                break;
        }
        return excellent;
    }
    public String GetWellDoneString(){
        String wellDone=new String();
        switch(m_lang){
            case ENGLISH:
                wellDone="Well Done.";
                break;
            case SPANISH:
                wellDone="Pozo Hecho.";
                break;
            case PORT:
                wellDone="Poço Feito.";
                break;
            case FRENCH:
                wellDone="Puits Fait.";
                break;
            case GERMAN:
                wellDone="Brunnen Getan.";
                break;
            case ITALIAN:
                wellDone="Pozzo";
                break;
            case DUTCH:
                wellDone="Goed-gedaan.";
                break;
            case SWEDISH:
                wellDone="Väl gjort.";
                break;
            case FINNISH:
                wellDone="Kummuta Valmis.";
                break;
            case NORWEGIAN:
                wellDone="Bra gjort.";
                break;
            case PORT_PORT:
                wellDone="Poço Feito.";
                break;
            default:
                break;
        }
        return wellDone;
    }
    /**
     * Every value ends with a colon and a space, so explanation text can be appended directly
     * after it.
     */
    public String GetExplanationString(){
        String explanation=new String();
        switch(m_lang){
            case ENGLISH:
                explanation="Explanation: ";
                break;
            case SPANISH:
                explanation="Explicación: ";
                break;
            case PORT:
                explanation="Explanação: ";
                break;
            case FRENCH:
                explanation="Explication : ";
                break;
            case GERMAN:
                explanation="Erklärung: ";
                break;
            case ITALIAN:
                explanation="Spiegazione: ";
                break;
            case DUTCH:
                explanation="Verklaring: ";
                break;
            case SWEDISH:
                explanation="Förklaring: ";
                break;
            case FINNISH:
                explanation="Perustelu: ";
                break;
            case NORWEGIAN:
                explanation="Forklaringen: ";
                break;
            case PORT_PORT:
                explanation="Explicação: ";
                break;
            default:
                break;
        }
        return explanation;
    }
    /**
     * Returns a full sentence, unlike the short menu labels, and falls back to an empty string
     * like the others.
     */
    public String GetNewQuizString(){
        String newQuiz=new String();
        switch(m_lang){
            case ENGLISH:
                newQuiz="To start a new quiz please select new from the menu.";
                break;
            case SPANISH:
                newQuiz="Para comenzar el cuestionario elija Comenzar del menú.";
                break;
            case PORT:
                newQuiz="Para começar um quiz novo selecione por favor novo do menu.";
                break;
            case FRENCH:
                newQuiz="Pour commencer un nouveau jeu choisissez svp nouveau à partir du menu.";
                break;
            case GERMAN:
                newQuiz="Um einen neuen Quiz zu beginnen wählen Sie bitte neues vom Menü vor.";
                break;
            case ITALIAN:
                newQuiz="Per iniziare un nuovo quiz selezioni prego nuovo a partire dal menu.";
                break;
            case DUTCH:
                newQuiz="Om nieuwe quiz tevreden uitgezochte nieuw van het menu te beginnen.";
                break;
            case SWEDISH:
                newQuiz="För att starta ett nytt quiz, välj \"ny\" från menyn.";
                break;
            case FINNISH:
                newQuiz="Jotta alku veres quiz haluta ensiluokkainen veres polveutua menu.";
                break;
            case NORWEGIAN:
                newQuiz="For å starte en ny spørrekonkurranse behage velge ny fra menyen.";
                break;
            case PORT_PORT:
                newQuiz="Para começar um novo Quiz, por favor seleccione Novo no menu.";
                break;
            default:
                break;
        }
        return newQuiz;
    }


    /**
     * Declared with a void return type, so it is an ordinary method and not a constructor; the
     * class gets the implicit no-argument constructor, and nothing here runs on creation.
     */
    void loader(){
    }

    /**
     * Set from fields 0 and 1 of the header record; a later header in the same file replaces them.
     */
    private String title;
    private String intro;

    public String getTitle(){return title;}
    public String getIntro(){return intro;}

    /**
     * Resets all parse state, then parses /data.txt and returns the sections, each a Vector of
     * quizItem. Trace: records header, "History", q1, q2, "Science", q3 work out as follows: the
     * header sets title and m_lang; "History" moves sectionIndex to 0; q1 and q2 join the current
     * vector; "Science" stores [q1,q2] and starts a new one; q3 joins it; the final addElement
     * stores [q3]. Result: [[q1,q2],[q3]] with names ["History","Science"]. A file with no section
     * line still yields one section and no names.
     */
    public Vector loadData(){
        // Language used when /data.txt has no six-field header record; the header overrides it.
        m_lang=GERMAN;


        //Create new each time.
        loaders_quizItemVector=new Vector(); //point to a new vector;
        loaders_sectionVector=new Vector();
        loaders_sectionNameVector=new Vector();
        loaders_resourceStringsVector=new Vector();
        // -1 tells createNewSection that no section line has been seen yet, so the items gathered
        // before it are not stored as a section.
        sectionIndex=-1;


        //Read file from jar to get data.
        String resource="/data.txt";
        //get access to the resource.
        if( getClass().getResourceAsStream(resource) == null ){
            // Missing resource: the fresh empty section vector is returned, and section names and
            // resource strings stay empty too.
            D("loadData(): cant load resource "+resource);
            return loaders_sectionVector;
        }
        try{

           InputStream fr = getClass().getResourceAsStream(resource);
           // Decoded as UTF-8 so accented quiz text arrives as single characters.
           InputStreamReader fir=new InputStreamReader(fr,"UTF-8");
           int c=0;
           StringBuffer sBuf=new StringBuffer();

           // Text after the last ENDLINETOKEN is never passed to processLine, so each record,
           // including the final one, needs its terminator.
           while((c=fir.read())!=-1){
               char ch=(char)c;
               if(c==ENDLINETOKEN){
                   // processLine receives the record without its terminator; a fresh buffer then
                   // starts the next record.
                   processLine(sBuf.toString());
                   sBuf=new StringBuffer();
               }
               else{
                 sBuf.append(ch);
               }
           }

           //Make sure data is stored in the last section.
           loaders_sectionVector.addElement(loaders_quizItemVector);
           fr.close();
        }
        catch(IOException ioe){
          // Reached if reading fails; the final addElement above is skipped, so the caller gets
          // the sections closed so far without the one being filled.
          System.err.println("Error: "+ioe);
        }

        return loaders_sectionVector;

    }

    /**
     * Collects each carriage-return-terminated piece of /rs.txt into loaders_resourceStringsVector
     * in file order. That vector is created by loadData, so this must run after loadData. Text
     * after the last carriage return is not stored.
     */
    private void loadResourceStrings(){
        String resource="/rs.txt";
        if( getClass().getResourceAsStream(resource) == null ){
            D("loadData(): cant load resource  "+resource);
            return;
        }

       try{

           //Open a file to read data from.
           InputStream br = getClass().getResourceAsStream(resource);
           InputStreamReader fir=new InputStreamReader(br,"UTF-8");
           int c=0;
           StringBuffer sBuf=new StringBuffer();

           //Each resource string ends with a carriage return.
           while((c=br.read())!=-1){
               char ch=(char)c;
               if( ch=='\r'){
                   // The carriage return itself is not kept; any other character, including a
                   // following line feed, goes into the next entry.
                   loaders_resourceStringsVector.addElement(sBuf.toString());
                   sBuf=new StringBuffer();
                }
               else{
                   sBuf.append(ch);
               }
           }
           br.close();
        }
        catch(IOException e){
         System.err.println("Error: "+e);
        }

   }


    /**
     * Sorts one record by its field count after splitting on LINETOKEN: 1 starts a section, 6 is
     * the header, 3 is a description item, any other count is a question. Empty fields count too,
     * so a record must carry exactly the separators its kind needs; a question with an empty
     * explanation still needs that separator so the image field stays at position 4.
     */
    public  void  processLine( String p_line ){
        String t[]=split(p_line,LINETOKEN);
        // split returns null for an empty record, as between two terminators in a row, so such
        // records are skipped.
        if(t==null){return;}
          quizItem item=new quizItem();

          if(t.length==1){
              // A single field is a section name; the item created above is not used on this path.
              createNewSection(t[0]);
              return;
          }
          else if(t.length ==6){
              //Begin title and Sub Heading.
              title=new String(t[0]);
              intro=new String(t[1]);
              // A one-character field is read as a digit: "3" gives 3 (FRENCH). Any other length,
              // including an empty field, sets PORT_PORT.
              if(t[2].length()==1){
                m_lang=t[2].charAt(0)-'0';
              }
              else{
                      m_lang=PORT_PORT;
              }
              m_phoneNo=new String(t[3]);
              m_logo=new String(t[4]);
              if(m_logo==null)m_logo=new String("");
              return;
          }

          //Check to see if this is a quiz description or a question.
          else if(t.length == 3){
              // Three fields form a description item: title, text (stored in question) and image
              // location, added to the current section like a question.
              item.isDescription=true;
              item.title=t[0];
              item.question=t[1];
              item.imageLocation=t[2];
              if(item.imageLocation==null)item.imageLocation=new String("");
              loaders_quizItemVector.addElement(item);
              return;
          }

          // Reached for 2, 4, 5, or 7 and more fields. Fields are taken by position and those past
          // IMAGE_LOC fall to default and are ignored; a six-field question cannot occur because
          // that count is read as the header.
          item.isDescription=false; //This is a question.
          for ( int ii=0; ii<t.length; ++ii ){
              switch( ii ){
                  case QUESTION:
                      item.question=t[ii];
                      break;
                  case OPTIONS:
                      // Three choices separated by OPTIONTOKEN give options.length 3, so
                      // randomAnswers is true; with one or two choices it stays false.
                      item.options=split(t[ii],OPTIONTOKEN);
                      item.randomAnswers = item.options.length>2;
                      break;
                  case CORRECTANSWER:
                      item.correctAnswer=t[ii];
                      // Only the first character counts, read as a digit: "2" gives 2 and "12"
                      // gives 1. The field must be non-empty, because charAt(0) throws on an empty
                      // string.
                      item.correctAnswerIndex=item.correctAnswer.charAt(0)-'0';
                      break;
                  case EXPLAINATION:
                      item.explaination=t[ii];
                      if(item.explaination==null)item.explaination=new String();
                      break;
                  case IMAGE_LOC:
                      item.imageLocation=t[ii];
                      if(item.imageLocation==null)item.imageLocation=new String("");
                      break;
                   default:
                      break;
              }
          }

          // Questions and description items share the current section's vector, keeping their file
          // order.
          loaders_quizItemVector.addElement(item);
          return;
    }

    /**
     * Closes the current section and opens a new one. The first call (sectionIndex -1) stores
     * nothing, so items read before the first section line are dropped with the vector being
     * replaced. Later calls store the current vector first. A name is added at once while its
     * items are stored only when the next section starts or loadData finishes, which keeps names
     * and item vectors at matching indices.
     */
    public void createNewSection(String p_sectionName){
        //It is not the first time this section is being created.
        //So Add the data to the vector.
        if(sectionIndex >=0)
            loaders_sectionVector.addElement(loaders_quizItemVector);

        sectionIndex++;
        //Create a fresh Vector for the elements.
        loaders_quizItemVector=new Vector();
        loaders_sectionNameVector.addElement(p_sectionName);
    }

    /**
     * Returns the live vector; the next loadData assigns a new one, so a reference taken earlier
     * keeps the old names.
     */
    public Vector getSectionNames(){
        return loaders_sectionNameVector;
    }



    /**
     * Returns null for a null or empty line; otherwise n separators give n+1 trimmed entries,
     * empty ones included, so field positions hold. Example with '|' as separator: "a| |b|" gives
     * "a", "", "b", "". trim() removes characters up to U+0020 from both ends of each entry.
     */
    public String[] split( String p_line, char p_splitTokenChar  ){

        String []ret;
        if( p_line == null )
            return null;

        int slen=p_line.length();
        if (slen==0)
             return null;

        Vector v=new Vector();
        int i=0;
        int lastEntryPos=0;
        while(i<slen){

           if( p_line.charAt(i)==p_splitTokenChar ){
               //Add the entry, even an empty one, so later fields keep their place.
               v.addElement(p_line.substring(lastEntryPos,i).trim());
               i++;
               lastEntryPos=i;
               continue;
            }

           //this char is text.
            i++;
        }

        //flush last entry, even an empty one.
        v.addElement(p_line.substring(lastEntryPos,i).trim());




        //Vector to String Array.
        ret=new String[v.size()];
        // copyInto fills the array in the order entries were added, matching their order in the
        // line.
        v.copyInto(ret);
        return ret;
    }

    /**
     * Walks every section and every item in it, reading each item's options array. It reassigns
     * loaders_quizItemVector as it goes, so afterwards that field points at the last section
     * instead of the vector being filled, and calling it in the middle of a parse would change
     * where processLine adds items.
     */
    public void printData(){
        int lsize=loaders_sectionVector.size();
        for(int yy=0; yy<lsize; yy++){
            loaders_quizItemVector=(Vector)loaders_sectionVector.elementAt(yy);

            int qsize=loaders_quizItemVector.size();
            for(int zz=0; zz<qsize; zz++){

                quizItem item=(quizItem)(loaders_quizItemVector.elementAt(zz));
                for(int ii=0; ii<item.options.length; ++ii){
                }
            }
        }
    }

    /**
     * Copies the array elements in order into a new Vector; a null array throws
     * NullPointerException at str.length.
     */
    public static Vector convertStringArrayToVector(String []str){
        Vector v=new Vector();
        for(int ii=0; ii<str.length; ++ii)
            v.addElement(str[ii]);

        return v;
    }

    /**
     * null until loadData has run; only loadResourceStrings adds entries to it.
     */
    public Vector getResourceStrings(){
        return loaders_resourceStringsVector;
    }

    /**
     * Opens, creating it if absent, the record store named "studentName". An empty store gets one
     * empty record, so record ID 1, the first ID the record store assigns, exists for setRecord
     * and readRecords. Failures are only logged through db, and rs stays null if the open failed.
     */
    public void openRecStore()
    {
        try
        {
            rs = RecordStore.openRecordStore("studentName", true);
            if(rs.getNumRecords() == 0)
            {
                writeRecord("");
            }
        }
        catch(Exception e)
        {
            db(e.toString());
        }
    }

    /**
     * Any failure, including rs being null because openRecStore was not called or failed, is
     * caught and logged through db.
     */
    public void closeRecStore()
    {
        try
        {
            rs.closeRecordStore();
        }
        catch (Exception e)
        {
            db(e.toString());
        }
    }

    /**
     * Overwrites record 1 with the string's bytes in the platform default encoding; readRecords
     * decodes with the same default, so the text round-trips. Needs openRecStore first; a null
     * argument or missing store ends in the catch below.
     */
    public void setRecord(String str)
    {
        D("setrecord");
        try
        {
            byte[] rec = str.getBytes();
            rs.setRecord(1, rec, 0, rec.length);
        }
        catch (Exception e)
        {
            db(e.toString());
        }
    }

    /**
     * Appends a new record rather than replacing one; in this class openRecStore calls it only to
     * create record 1 in an empty store, and setRecord changes that record afterwards. getBytes
     * runs before the try, so a null argument throws to the caller.
     */
    public void writeRecord(String str)
    {

        byte[] rec = str.getBytes();

        try
        {
            D("addrecord");
            rs.addRecord(rec, 0, rec.length);
        }
        catch (Exception e)
        {
            db(e.toString());
        }
    }

    /**
     * Sizes a buffer with getRecordSize(1), copies record 1 into it and decodes it with the
     * default encoding. On any failure, including a store that was never opened, it logs through
     * db and returns the empty string created first; an empty stored record also comes back as an
     * empty string.
     */
    public String readRecords()
    {
        D("readrecord");
        String record = new String();
        try
        {
            byte[] buffer = new byte[rs.getRecordSize(1)];
            rs.getRecord(1,buffer,0);
            record = new String(buffer);
            D(record);
            return record;
        }
        catch (Exception e)
        {
            db(e.toString());
        }
        return record;
    }

    /**
     * Reports record-store errors on System.err with a "Msg: " prefix; the only output path in the
     * record-store methods.
     */
    private void db(String str)
    {
        System.err.println("Msg: " + str);
    }


    /**
     * Set by openRecStore; null before it runs or when opening failed.
     */
    private RecordStore rs;

    /**
     * The section currently being filled; createNewSection replaces it and printData reassigns it.
     */
    private Vector loaders_quizItemVector;
    /**
     * One Vector of quizItem objects per section, in file order, at the same index as its name in
     * loaders_sectionNameVector.
     */
    private Vector loaders_sectionVector;
    private Vector  loaders_sectionNameVector;
    private Vector  loaders_resourceStringsVector;

    /**
     * -1 before the first section line, then the zero-based index of the section being filled.
     */
    private int sectionIndex;
}
