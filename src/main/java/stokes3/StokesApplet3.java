/*
 * Builds the applet's screen: a drawing canvas in the centre and, along the bottom, fields for the
 * drag parameter b and the initial speed, plus Empieza, Pausa and Paso buttons. The button
 * handlers read the fields, pass the values to the canvas's setNuevo, which resets the
 * trajectories and scales, and send numeric messages (0, 1 or 2) to the Hilo instance. The canvas
 * also sends 0 to that same instance, through this applet, when the drag-free particle lands.
 * bPausa tracks whether the Pause button reads "Pausa" (true) or "Continua" (false), and each
 * handler updates it together with the label.
 */
package stokes3;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;

public class StokesApplet3 extends Applet {

  Panel bevelPanel1 = new Panel();
  Panel bevelPanel2 = new Panel();
  Panel bevelPanel3 = new Panel();

  CheckboxGroup grupo = new CheckboxGroup();

  Button btnEmpieza = new Button();
  Button btnPausa = new Button();
  Button btnPaso = new Button();
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  Panel bevelPanel4 = new Panel();
  Panel bevelPanel5 = new Panel();
  Label label1 = new Label();
  TextField textParametro = new TextField();
  Label label2 = new Label();
  TextField textVelocidad = new TextField();
  FlowLayout flowLayout3 = new FlowLayout();
  FlowLayout flowLayout4 = new FlowLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  Hilo hilo;
  boolean bPausa = true;
  MiCanvas canvas;

  //Inicialización de los componentes
  public void init() {
    try{
      jbInit();
    }catch (Exception e){
      e.printStackTrace();
    }
  }//fin init()
  
  //Inicialización de los componentes
  private void jbInit() throws Exception {
    // WIDTH and HEIGHT must be given as integer applet parameters; otherwise parseInt throws, and
    // init only prints the stack trace, so the rest of the layout is never built.
    int ancho = Integer.parseInt(this.getParameter("WIDTH"));
    int alto = Integer.parseInt(this.getParameter("HEIGHT"));
    this.setSize(new Dimension(ancho,alto));
               
    // The canvas keeps this applet as parent and reaches hilo through it in mover, so hilo must be
    // assigned before any animation step runs.
    canvas = new MiCanvas(this);
    hilo = new Hilo(this);
    bevelPanel1.setBackground(Color.lightGray);
    bevelPanel1.setLayout(borderLayout1);
    bevelPanel3.setBackground(Color.gray);
    bevelPanel3.setLayout(flowLayout2);
    bevelPanel2.setLayout(flowLayout1);
    ValidaDouble valDouble = new ValidaDouble();
    textVelocidad.addFocusListener(valDouble); 
    textParametro.addFocusListener(valDouble);

    Accion accion = new Accion(this);
    btnEmpieza.addActionListener(accion);
    btnPaso.addActionListener(accion);
    btnPausa.addActionListener(accion);

    btnEmpieza.setLabel("Empieza");
    btnPausa.setLabel("  Pausa  ");
    btnPaso.setLabel("Paso");

    flowLayout1.setVgap(1);
    flowLayout2.setVgap(1);
    bevelPanel4.setLayout(flowLayout4);
    bevelPanel5.setLayout(flowLayout3);

    label1.setText("b (1/s)<1.0");
    textParametro.setText("0.01");
    textParametro.setColumns(4);
    label2.setText("Velocidad inicial (m/s)<100");
    textVelocidad.setText("60.0");
    textVelocidad.setColumns(4);

    flowLayout3.setAlignment(FlowLayout.RIGHT);
    flowLayout3.setVgap(1);
    flowLayout4.setAlignment(FlowLayout.RIGHT);
    flowLayout4.setVgap(1);
    this.setLayout(borderLayout2);
    this.add(bevelPanel1, BorderLayout.SOUTH);
    this.add(canvas, BorderLayout.CENTER);
    bevelPanel1.add(bevelPanel2, BorderLayout.NORTH);
    bevelPanel1.add(bevelPanel3, BorderLayout.EAST);

    bevelPanel3.add(btnEmpieza, null);
    bevelPanel3.add(btnPausa, null);
    bevelPanel3.add(btnPaso, null);
    bevelPanel1.add(bevelPanel4, BorderLayout.CENTER);
    bevelPanel4.add(label2, null);
    bevelPanel4.add(textVelocidad, null);
    bevelPanel1.add(bevelPanel5, BorderLayout.WEST);
    bevelPanel5.add(label1, null);
    bevelPanel5.add(textParametro, null);

    // Pause and Step stay disabled until Empieza has run setNuevo, so neither button can send a
    // message before the canvas has data.
    btnPausa.setEnabled(false);
    btnPaso.setEnabled(false);

    hilo.start();
  }//fin de jbInit()
  

  void btnEmpieza_actionPerformed(ActionEvent e) {
      
    btnPausa.setEnabled(true);
    btnPaso.setEnabled(true);
    btnPausa.setLabel("  Pausa  ");
    // Puts the Pause button back in its "Pausa" state, whatever a previous run left, so its next
    // press sends 0.
    bPausa = true;

    //leer la velocidad inicial
    double velocidad = Double.valueOf(textVelocidad.getText());
    //leer el parámetro de frenado
    double parametro = Double.valueOf(textParametro.getText());
    // The text fields are parsed just above, before any canvas state changes; non-numeric text
    // makes Double.valueOf throw there, which skips setNuevo and the message below.
    canvas.setNuevo(parametro,velocidad);

    // setNuevo has already reset t to zero and each trajectory to the origin, so message 2 starts
    // the run from the launch point.
    hilo.putMsg(2);
  }//fin de btnEmpieza_actionPerformed

void btnPausa_actionPerformed(ActionEvent e) {

    // True means the button reads "Pausa": send 0 and switch to "Continua". False means the
    // reverse, sending 2.
    if ( bPausa ) { //ha pulsado Pausa

      hilo.putMsg(0);
      btnPausa.setLabel("Continua");
      bPausa = false;

    }
    else { //ha pulsado Continua
      btnPausa.setLabel("  Pausa  ");
      hilo.putMsg(2);
      bPausa = true;
    }
  }  // fin de btnPausa()

void btnPaso_actionPerformed(ActionEvent e) {
        // Step sends 1 and leaves the button reading "Continua", so the next Pause press takes the
        // else branch and sends 2.
        hilo.putMsg(1);
        btnPausa.setLabel("Continua");
        bPausa = false;
    }// fin de btnPaso()

public String getAppletInfo(){
   return "(C) Juan Ejemplo. Universidad Ejemplo";
   }

}//fin de clase
