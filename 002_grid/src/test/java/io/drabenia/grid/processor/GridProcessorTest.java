/*
 * Spring Boot integration tests for the processor beans, run against the fixture application:
 * column building, repository method choice, link and dialog menu items, group placement by name
 * and alias, navigation menu nesting, the full GridInfo, hidden inherited fields and field
 * provider types. The nested classes Toolbar, Base, Child and Kinds are local fixtures, each built
 * for one group of cases; Invoice, InvoiceLine and the views come from the fixture package.
 */
package io.drabenia.grid.processor;

import io.drabenia.grid.ColumnInfo;
import io.drabenia.grid.ContextMenuGroup;
import io.drabenia.grid.DialogGridMenuItem;
import io.drabenia.grid.GridInfo;
import io.drabenia.grid.GridMenuGroup;
import io.drabenia.grid.GridMenuItem;
import io.drabenia.grid.ImagePreview;
import io.drabenia.grid.LinkGridMenuItem;
import io.drabenia.grid.MethodInfo;
import io.drabenia.grid.annotation.GridAnchorTarget;
import io.drabenia.grid.annotation.Href;
import io.drabenia.grid.annotation.MenuEntry;
import io.drabenia.grid.annotation.MenuGroup;
import io.drabenia.grid.fixture.Invoice;
import io.drabenia.grid.fixture.InvoiceLine;
import io.drabenia.grid.fixture.InvoiceRepository;
import io.drabenia.grid.fixture.TestApplication;
import io.drabenia.grid.fixture.Views;
import io.drabenia.grid.processor.column.FieldProviderTypeDecider;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import static io.drabenia.grid.annotation.FieldProviderType.*;
import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.assertj.core.api.Assertions.tuple;
import static org.springframework.util.ReflectionUtils.findField;

/**
 * Each job as the configuration joins it, on the fixtures in io.drabenia.grid.fixture.
 */
@SpringBootTest(classes = TestApplication.class)
class GridProcessorTest {

    /**
     * Menu fixture: tools absorbs the extra group through aliasFor, empty gets no items, Mail
     * names an unknown group, Refresh has a method but no url, and Home has no Href at all.
     */
    @MenuGroup(name = "tools", order = 1, aliasFor = "extra")
    @MenuGroup(name = "empty", order = 2)
    @MenuEntry(label = "Print", order = 2, menuGroup = "tools", href = @Href(url = "/print", config = "A4"))
    @MenuEntry(label = "Export", order = 1, menuGroup = "extra", href = @Href(url = "/export"))
    @MenuEntry(label = "Mail", menuGroup = "unknown", href = @Href(url = "/mail"))
    @MenuEntry(label = "Refresh", href = @Href(method = "refresh"))
    @MenuEntry(label = "Home")
    static class Toolbar {
        /**
         * A List field, so the validator makes it a dialog item even on this plain class.
         */
        private List<InvoiceLine> lines;
    }

    /**
     * Base and Child share a field called name, so Child's own field hides the inherited one.
     */
    static class Base {
        private String name;
        private int age;
    }

    static class Child extends Base {
        private String name;
    }

    /**
     * One field per branch of the Java-type decision: primitive int, primitive boolean,
     * LocalDateTime, an enum and a type matching none.
     */
    static class Kinds {
        private int count;
        private boolean active;
        private LocalDateTime at;
        private GridAnchorTarget target;
        private Object other;
    }

    @Autowired
    private ColumnInfoFactory columnInfoFactory;
    @Autowired
    private MethodInfoFactory methodInfoFactory;
    @Autowired
    private InvoiceRepository invoiceRepository;
    @Autowired
    private GridMenuEntryFactory gridMenuEntryFactory;
    @Autowired
    private GridMenuGroupCollector gridMenuGroupCollector;
    @Autowired
    private MenuEntryCollector menuEntryCollector;
    @Autowired
    private DynamicGridInfoFactory dynamicGridInfoFactory;
    @Autowired
    private FieldCollector fieldCollector;
    @Autowired
    private ContextMenuGroupFactory contextMenuGroupFactory;
    @Autowired
    private FieldProviderTypeDecider fieldProviderTypeDecider;

    /**
     * Column of an Invoice field, with Invoice as owner type just as AnnotatedGridInfoFactory
     * passes it.
     */
    private ColumnInfo column(String name) {
        return columnInfoFactory.create(findField(Invoice.class, name), Invoice.class);
    }

    /**
     * Labels in stored order, so the assertions also check how the collector sorted the items.
     */
    private static List<String> labels(GridMenuGroup group) {
        return group.getItems().stream().map(GridMenuItem::getLabel).toList();
    }

    @Test
    void columnInfoFactoryReadsTheFieldAnnotations() {
        // The number field sets everything at once: read-only, SELECT with configuration "codes",
        // filter and main filter, order 1; placeholder and expression parts stay at their empty
        // defaults.
        assertThat(column("number")).isEqualTo(ColumnInfo.builder().type(String.class).name("number")
                .parentType(Invoice.class).label("Number").readOnly(true).fieldProviderType(SELECT)
                .fieldProviderConfiguration("codes").filter(true).mainFilter(true).order(1).placeholder("")
                .displayValueExpressionParts(List.of()).build());
        // The label matches what NameTransformer makes of "issuedOn", and the LocalDate type gives
        // DATE.
        assertThat(column("issuedOn")).extracting(ColumnInfo::getLabel, ColumnInfo::getFieldProviderType)
                .containsExactly("Issued on", DATE);
        // A blank maxHeight comes through as an empty string, and the display expression yields
        // two parts.
        assertThat(column("logo")).extracting(ColumnInfo::getImagePreview, ColumnInfo::getDisplayValueExpressionParts)
                .containsExactly(ImagePreview.builder().link("/logo/{id}").previewLink("/thumb/{id}").maxWidth("40px")
                        .maxHeight("").arguments(List.of("id")).build(), List.of("image", "url"));
        // Only hidden is set: Long is a Number, so NUMBER, the configuration stays "DEFAULT" and
        // order stays Integer.MAX_VALUE.
        assertThat(column("id")).isEqualTo(ColumnInfo.builder().type(Long.class).name("id").parentType(Invoice.class)
                .label("Id").fieldProviderType(NUMBER).fieldProviderConfiguration("DEFAULT").hidden(true)
                .order(Integer.MAX_VALUE).displayValueExpressionParts(List.of()).build());
        // A collection field gets no column; it becomes a dialog item instead.
        assertThat(column("lines")).isNull();
    }

    @Test
    void methodInfoFactorySelectsTheMethodsOfTheFilterColumns() {
        // Only number and issuedOn are filter columns, so the names join them in list order and
        // the argument types follow that same order.
        MethodInfo matching = methodInfoFactory.create(Invoice.class, List.of(column("number"), column("logo"), column("issuedOn")));
        assertThat(matching).extracting(MethodInfo::getRepository, MethodInfo::getFindMethodName,
                        MethodInfo::getCountMethodName, MethodInfo::getArgumentTypes)
                .containsExactly(invoiceRepository, "findAllByNumberAndIssuedOn", "countAllByNumberAndIssuedOn",
                        List.of(String.class, LocalDate.class));
        // Argument types in another order, and a field name that no method has.
        ColumnInfo code = ColumnInfo.builder().name("code").type(String.class).filter(true).build();
        // Reversed filter order, or a property name the repository lacks, falls back to findAll
        // and count.
        Stream.of(List.of(column("issuedOn"), column("number")), List.of(code, column("issuedOn")))
                .map(columns -> methodInfoFactory.create(Invoice.class, columns))
                .forEach(fallback -> assertThat(fallback).extracting(MethodInfo::getFindMethodName, MethodInfo::getCountMethodName)
                        .containsExactly("findAll", "count"));
        assertThatThrownBy(() -> methodInfoFactory.create(Toolbar.class, List.of()))
                .isInstanceOf(IllegalArgumentException.class);
        assertThat(methodInfoFactory.create(Views.Reports.class, List.of(column("number")))).isNull();
    }

    @Test
    void gridMenuEntryFactoryBuildsLinkAndDialogItems() {
        // getAnnotationsByType keeps declaration order: index 0 is Print, 3 is Refresh and 4 is
        // Home.
        MenuEntry[] entries = Toolbar.class.getAnnotationsByType(MenuEntry.class);
        // Icon and enabledFor come from the annotation defaults, the configuration from
        // Href.config and the target from its SELF default.
        assertThat(gridMenuEntryFactory.create(entries[0])).isEqualTo(LinkGridMenuItem.builder().icon("").order(2)
                .label("Print").group("tools").enabledFor(List.of()).link("/print").target(GridAnchorTarget.SELF)
                .arguments(List.of()).configuration("A4").build());
        // A method-only entry keeps its blank url as the link.
        assertThat(gridMenuEntryFactory.create(entries[3])).extracting("method", "link").containsExactly("refresh", "");
        // Home has neither url nor method, so no item is made.
        assertThat(gridMenuEntryFactory.create(entries[4])).isNull();

        GridMenuItem lines = gridMenuEntryFactory.create(findField(Invoice.class, "lines"), Invoice.class);
        // Roles are checked in any order, then left out of the full comparison below.
        assertThat(lines.getEnabledFor()).containsExactlyInAnyOrder("ADMIN", "CLERK");
        // The dialog joins InvoiceLine to Invoice through its invoice field and filters by the
        // parent's number field.
        assertThat(lines).usingRecursiveComparison().ignoringFields("enabledFor").isEqualTo(DialogGridMenuItem.builder()
                .icon("").order(3).label("Lines").group("tools").description("Lines of the invoice")
                .type(InvoiceLine.class).customFilter(true).name("invoice").parentFieldName("number").build());
    }

    @Test
    void gridMenuGroupCollectorPlacesItemsByGroupAndAlias() {
        // Groups are keyed by name, with the empty key for items whose group is blank or unknown.
        Map<String, GridMenuGroup> groups = gridMenuGroupCollector.collect(Toolbar.class);
        assertThat(groups).containsOnlyKeys("", "tools", "empty");
        // Export arrives from extra through the alias, and the three items sort by order 1, 2, 3.
        assertThat(labels(groups.get("tools"))).containsExactly("Export", "Print", "Lines");
        // Mail and Refresh both keep Integer.MAX_VALUE, so they stay in declaration order.
        assertThat(labels(groups.get(""))).containsExactly("Mail", "Refresh");
    }

    @Test
    void menuEntryCollectorNestsGroupedViews() {
        // Scans the fixture package with prefix app; Drafts and Archive sit under Invoices instead
        // of at the top level.
        List<io.drabenia.grid.MenuEntry> entries = menuEntryCollector.collect("io.drabenia.grid.fixture", "app");
        assertThat(entries).extracting("label", "path")
                .containsExactly(tuple("Reports", "app/reports"), tuple("Invoices", "app/invoices"));
        assertThat(entries.get(1).getEntries()).extracting("label", "path")
                .containsExactly(tuple("Drafts", "app/drafts"), tuple("Archive", "app/archive"));
        // Link entries come back unsorted: Export, with order 1, still follows Print, and Refresh
        // and Home drop out for their blank url.
        assertThat(menuEntryCollector.collect(Toolbar.class)).extracting("label", "path")
                .containsExactly(tuple("Print", "/print"), tuple("Export", "/export"), tuple("Mail", "/mail"));
    }

    @Test
    void dynamicGridInfoFactoryFillsTheGridInfoOfAnnotatedTypes() {
        GridInfo invoice = dynamicGridInfoFactory.create(Invoice.class);
        // Columns follow their order, with id last at Integer.MAX_VALUE and the collection field
        // lines left out.
        assertThat(invoice.getColumns()).extracting(ColumnInfo::getName).containsExactly("number", "issuedOn", "logo", "id");
        assertThat(invoice.getMethodInfo().getFindMethodName()).isEqualTo("findAllByNumberAndIssuedOn");
        // The Lines dialog, though its group is tools, lands under the empty key for Invoice.
        assertThat(labels(invoice.getMenuGroups().get(""))).containsExactly("Lines");
        assertThat(dynamicGridInfoFactory.create(InvoiceLine.class).getType()).isEqualTo(InvoiceLine.class);
        // Toolbar carries neither GridView nor GridDialog and yields null.
        assertThat(dynamicGridInfoFactory.create(Toolbar.class)).isNull();
    }

    @Test
    void fieldCollectorLetsSubclassFieldsHideInheritedOnes() {
        // Both found fields are the ones declared lowest, Child.name and Base.age; Base.name is
        // gone.
        assertThat(fieldCollector.getFields(Child.class))
                .containsExactlyInAnyOrder(findField(Child.class, "name"), findField(Base.class, "age"));
    }

    @Test
    @SuppressWarnings("removal")
    void contextMenuGroupFactoryGroupsTheDialogOfAField() {
        // Puts the dialog of one field into its own group; a plain field such as number gives
        // null.
        ContextMenuGroup group = contextMenuGroupFactory.create(findField(Invoice.class, "lines"), Invoice.class);
        assertThat(group).extracting(ContextMenuGroup::getOrder, ContextMenuGroup::getIcon, ContextMenuGroup::getLabel)
                .containsExactly(5, "LIST", "Details");
        assertThat(group.getContextMenuEntries()).extracting(GridMenuItem::getLabel).containsExactly("Lines");
        assertThat(contextMenuGroupFactory.create(findField(Invoice.class, "number"), Invoice.class)).isNull();
    }

    @Test
    void fieldProviderTypeFollowsTheJavaType() {
        // A null provider forces the Java-type path for each Kinds field.
        assertThat(Stream.of("count", "active", "at", "target", "other")
                .map(name -> fieldProviderTypeDecider.decide(findField(Kinds.class, name), null)))
                .containsExactly(NUMBER, CHECKBOX, DATE_TIME, SELECT, TEXT);
    }
}
