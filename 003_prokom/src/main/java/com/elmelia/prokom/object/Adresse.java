package com.elmelia.prokom.object;

import com.elmelia.annotation.XMLAttribute;
import com.elmelia.annotation.XMLEntity;
import com.elmelia.annotation.XMLObject;
import com.elmelia.xml.NEXMLContext;
import com.elmelia.xml.NEXMLDataMarshaller;
import com.elmelia.xml.NEXMLInterface;
import com.elmelia.xml.NEXMLNode;
import com.elmelia.xml.object.NEEnterpriseObject;

/**
The 'adresse' tag represents an address.
*/
@XMLEntity(tag ="adresse")
public class Adresse extends NEEnterpriseObject implements NEXMLInterface {
	// xml generated start
	@XMLAttribute(name = "plz")
	protected String				plz;
	/**
	 * Every attribute, including plz and hausnr, is held as a String, so values such as "01067"
	 * keep their leading zero and are not checked as numbers.
	 */
	@XMLAttribute(name = "ort")
	protected String				ort;
	@XMLAttribute(name = "postort")
	protected String				postort;
	@XMLAttribute(name = "postfach")
	protected String				postfach;
	@XMLAttribute(name = "strasse")
	protected String				strasse;
	@XMLAttribute(name = "hausnr")
	protected String				hausnr;
	@XMLAttribute(name = "hausnr_zusatz")
	protected String				hausnr_zusatz;
	@XMLAttribute(name = "gemeinde")
	protected String				gemeinde;
	@XMLAttribute(name = "gemeindeteil")
	protected String				gemeindeteil;
	@XMLAttribute(name = "gd_gt_nummer")
	protected String				gd_gt_nummer;
	@XMLAttribute(name = "kuerzel")
	protected String				kuerzel;
	/**
	 * This is a nested element, not an attribute. It stays null until it is set or read from a
	 * 'geodaten' child.
	 */
	@XMLObject(tag = "geodaten")
	protected Geodaten				geodaten						= null;
	// xml generated stop

	/**
	 * Konstruktor mit NEXMLContext.
	 *
	 * @param dm		Datamarshaller, wird nicht in der Klasse gesichert
	 * @param node		XML-Node mit den Daten des Objektes
	 * @param context	der Kontext
	 */
	public Adresse(final NEXMLDataMarshaller dm, final NEXMLNode node, NEXMLContext context) {
		// xml generated start
		initWith(dm,node,context);
		// xml generated stop
	}


	/**
	 * Konstruktor.
	 */
	public Adresse() {
		// xml generated start
		super();
		// xml generated stop
	}

	@Override
	public void init() {
		// The parent reset runs first, and then every field here is nulled. A new field must also
		// be reset here, or an object reused through init keeps its old value.
		super.init();
		// xml generated start
		plz						= null;
		ort						= null;
		postort					= null;
		postfach				= null;
		strasse					= null;
		hausnr					= null;
		hausnr_zusatz			= null;
		gemeinde				= null;
		gemeindeteil			= null;
		gd_gt_nummer			= null;
		kuerzel					= null;
		geodaten				= null;
		// xml generated stop
	}

	@Override
	public String getXPath(boolean fullQualified) {
		return "*/"+getTag()+"[@plz='"+plz+"']";
	}

	// xml generated start

	/**
	 * @return String plz
	 */
	public String getPlz() {
		return plz;
	}

	/**
	 * @param plz (String, String)
	 */
	public void setPlz(String plz) {
		this.plz = plz;
	}

	/**
	 * @return String postort
	 */
	public String getPostort() {
		return postort;
	}

	/**
	 * @param postort (String, String)
	 */
	public void setPostort(String postort) {
		this.postort = postort;
	}

	/**
	 * @return String ort
	 */
	public final String getOrt() {
		// Unlike the other accessors, getOrt and setOrt are final, so subclasses cannot override
		// them.
		return ort;
	}

	/**
	 * @param ort (String, String)
	 */
	public final void setOrt(String ort) {
		this.ort = ort;
	}

	/**
	 * @return String postfach
	 */
	public String getPostfach() {
		return postfach;
	}

	/**
	 * @param postfach (String, String)
	 */
	public void setPostfach(String postfach) {
		this.postfach = postfach;
	}

	/**
	 * @return String strasse
	 */
	public String getStrasse() {
		return strasse;
	}

	/**
	 * @param strasse (String, String)
	 */
	public void setStrasse(String strasse) {
		this.strasse = strasse;
	}

	/**
	 * @return String hausnr
	 */
	public String getHausnr() {
		return hausnr;
	}

	/**
	 * @param hausnr (String, String)
	 */
	public void setHausnr(String hausnr) {
		this.hausnr = hausnr;
	}

	/**
	 * @return String hausnr_zusatz
	 */
	public String getHausnr_zusatz() {
		return hausnr_zusatz;
	}

	/**
	 * @param hausnr_zusatz (String, String)
	 */
	public void setHausnr_zusatz(String hausnr_zusatz) {
		this.hausnr_zusatz = hausnr_zusatz;
	}

	/**
	 * @return String gemeinde
	 */
	public String getGemeinde() {
		return gemeinde;
	}

	/**
	 * @param gemeinde (String, String)
	 */
	public void setGemeinde(String gemeinde) {
		this.gemeinde = gemeinde;
	}

	/**
	 * @return String gemeindeteil
	 */
	public String getGemeindeteil() {
		return gemeindeteil;
	}

	/**
	 * @param gemeindeteil (String, String)
	 */
	public void setGemeindeteil(String gemeindeteil) {
		this.gemeindeteil = gemeindeteil;
	}

	/**
	 * @return String gd_gt_nummer
	 */
	public String getGd_gt_nummer() {
		return gd_gt_nummer;
	}

	/**
	 * @param gd_gt_nummer (String, String)
	 */
	public void setGd_gt_nummer(String gd_gt_nummer) {
		this.gd_gt_nummer = gd_gt_nummer;
	}

	/**
	 * @return String kuerzel
	 */
	public String getKuerzel() {
		return kuerzel;
	}

	/**
	 * @param kuerzel (String, String)
	 */
	public void setKuerzel(String kuerzel) {
		this.kuerzel = kuerzel;
	}

	/**
	 * @return Geodaten geodaten
	 */
	public Geodaten getGeodaten() {
		return geodaten;
	}

	/**
	 * @param geodaten (Geodaten)
	 */
	public void setGeodaten(Geodaten geodaten) {
		// Stores the given object itself, so later changes to it are visible through this address.
		this.geodaten = geodaten;
	}

	// xml generated stop


}
